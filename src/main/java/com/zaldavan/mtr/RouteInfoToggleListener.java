package com.zaldavan.mtr;

import android.view.View;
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
		// Type 1 is Animation.RELATIVE_TO_SELF. Every delta is 0, so the view stays in place for
		// the 300 ms.
		TranslateAnimation animation = new TranslateAnimation(1,
				0.0F, 1, 0.0F, 1, 0.0F, 1, 0.0F);
		animation.setDuration(300L);
		routeView.startAnimation(animation);
		TextView routeInfo = (TextView) activityRoute
				.findViewById(R.id.rountInfo);
		// routeInfoExpanded records which state is showing. Each click updates the views, then
		// flips it.
		if (!activityRoute.routeInfoExpanded) {
			// 8 is View.GONE; the 0 below is View.VISIBLE.
			activityRoute.findViewById(R.id.routeHiddenView).setVisibility(8);
			routeInfo.setBackgroundResource(R.drawable.route_down);
			// 49 is Gravity.TOP | CENTER_HORIZONTAL; the 81 below is BOTTOM | CENTER_HORIZONTAL.
			routeInfo.setGravity(49);
			activityRoute.routeList.setAdapter(activityRoute.fareAdapter);
			activityRoute.routeInfoExpanded = true;
		} else {
			activityRoute.findViewById(R.id.routeHiddenView).setVisibility(0);
			routeInfo.setBackgroundResource(R.drawable.route_up);
			routeInfo.setGravity(81);
			activityRoute.showFare();
			activityRoute.routeInfoExpanded = false;
		}
	}
}
