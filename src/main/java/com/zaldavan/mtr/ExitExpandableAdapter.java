/*
 * Feeds an expandable list in which each group is one entry of the group list, shown by its
 * toString, and its children are the list the map holds under that same entry. Each child row
 * shows the id of one ExitInfo. getChild and getChildrenCount share one two-step lookup from group
 * position to key to child list. Row views are inflated once and then reused through a holder kept
 * in the view's tag.
 */
package com.zaldavan.mtr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavan.mtr.bean.ExitInfo;

import java.util.List;
import java.util.Map;

/**
 * Expandable list adapter for station exits, grouped by name.
 */
 public final class ExitExpandableAdapter extends BaseExpandableListAdapter {
	 private ExitActivity exitActivity;
	 private Context context;
	 /**
	  * Keyed by the objects in groupNames; each value must be a List of ExitInfo, because getChild
	  * and getChildrenCount cast it.
	  */
	 private Map childrenMap;
	 private List groupNames;
	 private LayoutInflater inflater;

	 public ExitExpandableAdapter(ExitActivity exitActivity, Context ctx,
			Map mapChildren, List listGroup) {
		this.exitActivity = exitActivity;
		this.context = ctx;
		this.childrenMap = mapChildren;
		this.groupNames = listGroup;
		
		// Built once from the given context and reused for every group and child inflation.
		this.inflater = LayoutInflater.from(ctx);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// The group position picks a key from groupNames, the key picks the child list from the
		// map, and the child position indexes that list. A key with no map entry gives null and
		// the call throws.
		return ((List) childrenMap.get(groupNames.get(groupPosition))).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The id is only the position inside the group, so the first child of every group has id
		// 0.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// A recycled view already carries its holder in the tag, so the id lookups run only when a
		// row is first inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.exit_row_adapter, null);
			
			ExitHolder holder = new ExitHolder(this);
			holder.spaceLabel = (TextView) convertView.findViewById(R.id.exitSpace);
			holder.nameLabel = (TextView) convertView.findViewById(R.id.exitName);
			convertView.setTag(holder);
		}
		ExitHolder holder = (ExitHolder) convertView.getTag();
		ExitInfo exitInfo = (ExitInfo) getChild(groupPosition, childPosition);
		// Child rows show only the exit's id; no other field of ExitInfo reaches the row.
		holder.nameLabel.setText(exitInfo.getId());
		// Cleared on every bind, so any text the layout gives this view never shows.
		holder.spaceLabel.setText("");
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((List) childrenMap.get(groupNames.get(groupPosition))).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupNames.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupNames.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView  == null) {
			convertView = inflater.inflate(R.layout.exit_group_adapter, null);
			ExitViewHolder groupHolder = new ExitViewHolder(this);
			// The icon is stored in the holder but never set while binding, so it shows whatever
			// the layout gives it.
			groupHolder.icon = ((ImageView) convertView.findViewById(R.id.exitImageGroup));
			groupHolder.label = ((TextView) convertView.findViewById(R.id.exitGroup));
			convertView.setTag(groupHolder);
		}
		ExitViewHolder groupHolder = (ExitViewHolder) convertView.getTag();
		// toString lets the group list hold any object type as a label.
		groupHolder.label.setText(groupNames.get(groupPosition).toString());
		return convertView;
	}
	
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
