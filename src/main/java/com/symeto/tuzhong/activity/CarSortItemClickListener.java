/*
 * Handles choosing a brand from the lettered list. It highlights the brand, stores its id and
 * starts the selection text afresh with its name. It hides the list and side bar behind a progress
 * bar, shows the brand tab with name and logo, and requests the brand's series.
 */
package com.symeto.tuzhong.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.symeto.tuzhong.entity.SortMessage;
import com.symeto.tuzhong.request.SubBrandListRequest;
import com.symeto.tuzhong.util.RequestDispatcher;

class CarSortItemClickListener implements OnItemClickListener {
	final ChooseCarTypeActivity activity;

	CarSortItemClickListener(ChooseCarTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		activity.brandAdapter.setSelectedPosition(position);
		activity.brandAdapter.notifyDataSetChanged();

		activity.firstLetterIndex = ((SortMessage) activity.brandAdapter
				.getItem(position)).getId();

		// Reset here because the series and style listeners only append. For example, brand "X"
		// gives "X ", which later becomes "X Y" and then "X Y Z".
		activity.selectedLetter = "";
		activity.selectedLetter += ((SortMessage) activity.brandAdapter
				.getItem(position)).getName() + " ";
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.brandListView.setVisibility(View.GONE);
		activity.sideBar.setVisibility(View.GONE);
		activity.brandPanel.setVisibility(View.VISIBLE);
		activity.seriesTabLayout.setVisibility(View.GONE);
		activity.brandTabLayout.setVisibility(View.VISIBLE);

		
		activity.brandTabText
				.setText(((SortMessage) activity.brandAdapter.getItem(position))
						.getName());
		activity.imageLoader.displayImage(
				((SortMessage) activity.brandAdapter.getItem(position))
						.getImageUrl(), activity.brandTabIcon,
				activity.carDataService);
		RequestDispatcher.load(
				new SubBrandListRequest(((SortMessage) activity.brandAdapter
						.getItem(position)).getId()), activity.handler);
		// Marks the brand step; CarBrandChildClickListener sets 2 after a series is picked.
		activity.currentTab = 1;
	}
}
