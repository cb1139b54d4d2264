/*
 * Turns a tapped suggestion into a search. It fills the box with the suggestion's name, keeps that
 * as the keyword, and swaps the list for the results. It then applies the keyword through
 * FilterTabsFragment.applyFilter.
 */
package com.symeto.tuzhong.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.symeto.tuzhong.fragment.FilterTabsFragment;

class SearchSortItemClickListener implements OnItemClickListener {
	final SearchCarActivity activity;

	SearchSortItemClickListener(SearchCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes filteredList, which must match what the list shows.
		activity.searchInput
				.setText(activity.filteredList.get(position).getName());
		activity.keyword = activity.searchInput.getText().toString();
		activity.resultList.setVisibility(View.GONE);
		activity.resultContainer.setVisibility(View.VISIBLE);
		activity.filterMessage.setKeywords(activity.keyword);
		FilterTabsFragment.applyFilter(activity.filterMessage);
		activity.searchInput.clearFocus();

	}
}
