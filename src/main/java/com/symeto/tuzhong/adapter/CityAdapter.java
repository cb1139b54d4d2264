/*
 * Feeds an expandable list from a list of FilterBrandGroup objects. Each group row shows the
 * group's brandName, and each child row shows the series name of one entry in that group's
 * subBrands. One child can be marked through setSelection, and bindChild paints that row red and
 * all others dark black. Child rows are recycled through a SeriesHolder stored in the view tag.
 */
package com.symeto.tuzhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.FilterBrandGroup;

import java.util.List;

public class CityAdapter extends BaseExpandableListAdapter {
	private List<FilterBrandGroup> cities;

	public CityAdapter(Context context, List<FilterBrandGroup> cities) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.cities = cities;
	}

	private Context context;
	private LayoutInflater inflater;

	/**
	 * Looks up the name view once and stores the holder in the view tag, so getChildView can reuse
	 * it for recycled views.
	 */
	private SeriesHolder bindChildHolder(SeriesHolder holder, View v) {
		holder.nameView = (TextView) v
				.findViewById(R.id.series_list_series_item_name);
		v.setTag(holder);
		return holder;
	}

	private void bindChild(SeriesHolder holder, int groupPosition,
			int childPosition) {
		holder.nameView.setText(this.cities.get(groupPosition).subBrands.get(
				childPosition).getSeries_name());
		// Both indices must match, and with the initial -1 values no row is highlighted. Example:
		// setSelection(2, 0) highlights only the third child of the first group.
		if (this.selectedChild == childPosition
				&& this.selectedGroup == groupPosition) {
			holder.nameView.setTextColor(context.getResources().getColor(
					R.color.red));
		} else {
			holder.nameView.setTextColor(context.getResources().getColor(
					R.color.dark_black));
		}

	}

	private int selectedChild = -1;
	private int selectedGroup = -1;

	/**
	 * Arguments are child first, then group. Nothing is redrawn here, so the colour change shows
	 * only after the list rebinds its rows.
	 */
	public void setSelection(int childPosition, int groupPosition) {
		this.selectedChild = childPosition;
		this.selectedGroup = groupPosition;
	}

	public Object getChild(int groupPosition, int childPosition) {
		return this.cities.get(groupPosition).subBrands.get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View v, ViewGroup parent) {
		if (v == null) {
			SeriesHolder holder = new SeriesHolder(this);
			v = this.inflater.inflate(R.layout.list_series_item_layout, null);
			this.bindChildHolder(holder, v);
		}
		bindChild((SeriesHolder) v.getTag(), groupPosition, childPosition);
		return v;
	}

	public int getChildrenCount(int groupPosition) {
		return this.cities.get(groupPosition).subBrands.size();
	}

	public Object getGroup(int groupPosition) {
		return cities.get(groupPosition);
	}

	public int getGroupCount() {
		return this.cities.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Ignores the recycled view and inflates a fresh group layout on every call.
	 */
	public View getGroupView(int groupPosition, boolean isExpanded, View v,
			ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(this.context);

		RelativeLayout mb = (RelativeLayout) inflater.inflate(
				R.layout.filter_group_item, null);

		((TextView) mb.findViewById(R.id.FilterGroupItem)).setText(cities
				.get(groupPosition).brandName);

		return mb;
	}

	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
