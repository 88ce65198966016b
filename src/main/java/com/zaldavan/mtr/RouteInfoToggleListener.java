/*
 * Toggles the fare route screen between the full station list and the fare view, keeping the state
 * in the activity's routeInfoExpanded flag. Each click logs a tracker event and runs the animation
 * on the route view. It then switches the hidden view's visibility, the toggle's background and
 * gravity, and what the route list shows.
 */
package com.zaldavan.mtr;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Listener to display full route information (station details)
 */
final class RouteInfoToggleListener implements View.OnClickListener {

	private FareRouteActivity activityRoute;

	RouteInfoToggleListener(FareRouteActivity activityRoute) {
		this.activityRoute = activityRoute;
	}

	@Override
	public final void onClick(View v) {
		activityRoute.tracker.trackEvent("Clicks", "FareRouteActivity", "routeInfoFull");
		RelativeLayout routeView = (RelativeLayout) activityRoute
				.findViewById(R.id.routeView);
		// Every delta is 0, so the view stays in place for the 300 ms.
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
				Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
				Animation.RELATIVE_TO_SELF, 0.0F);
		animation.setDuration(300L);
		routeView.startAnimation(animation);
		TextView routeInfo = (TextView) activityRoute
				.findViewById(R.id.rountInfo);
		// Collapsed state: hide the extra view and put the fareAdapter on the route list.
		if (!activityRoute.routeInfoExpanded) {
			activityRoute.findViewById(R.id.routeHiddenView).setVisibility(View.GONE);
			routeInfo.setBackgroundResource(R.drawable.route_down);
			routeInfo.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			activityRoute.routeList.setAdapter(activityRoute.fareAdapter);
			activityRoute.routeInfoExpanded = true;
		} else {
			activityRoute.findViewById(R.id.routeHiddenView).setVisibility(View.VISIBLE);
			routeInfo.setBackgroundResource(R.drawable.route_up);
			routeInfo.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			// Going back relies on showFare to refill the list; in both branches the flag is
			// flipped last.
			activityRoute.showFare();
			activityRoute.routeInfoExpanded = false;
		}
	}
}
