/*
 * Handles choosing a car series under a brand. It marks the series selected, records its id and
 * name, and swaps the series list for the series tab and a progress bar. It then requests that
 * series' styles, with the reply going to the activity's handler.
 */
package com.symeto.tuzhong.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;

import com.symeto.tuzhong.entity.FilterSubBrandMessage;
import com.symeto.tuzhong.request.SubSubBrandTask;
import com.symeto.tuzhong.util.RequestDispatcher;

class CarBrandChildClickListener implements OnChildClickListener {
	final ChooseCarTypeActivity activity;

	CarBrandChildClickListener(ChooseCarTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		activity.selectedPosition = 1;
		activity.seriesAdapter.setSelection(childPosition, groupPosition);
		activity.seriesAdapter.notifyDataSetChanged();
		// Group and child positions index straight into seriesGroups and its subBrands list, so
		// those lists must match what the adapter shows.
		FilterSubBrandMessage subBrand = activity.seriesGroups
				.get(groupPosition).subBrands.get(childPosition);

		activity.secondLetterIndex = subBrand.getSeries_id();
		// Appends to the text set by CarSortItemClickListener without resetting it, e.g. brand "X
		// " becomes "X Y".
		activity.selectedLetter += subBrand.getSeries_name();
		activity.seriesTabLayout.setVisibility(View.VISIBLE);
		activity.seriesExpandableList.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.VISIBLE);

		activity.seriesTabText.setText(subBrand.getSeries_name());
		RequestDispatcher.load(new SubSubBrandTask(subBrand.getSeries_id()),
				activity.handler);

		// CarSortItemClickListener sets 1 for the brand step; 2 marks that a series has been
		// picked.
		activity.currentTab = 2;
		return false;
	}
}
