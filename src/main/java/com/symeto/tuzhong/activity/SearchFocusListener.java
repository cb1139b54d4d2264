/*
 * When the search box gains focus, shows the suggestion list in place of the results. Losing focus
 * changes nothing, so the clearFocus in SearchSortItemClickListener leaves the results in view.
 */
package com.symeto.tuzhong.activity;

import android.view.View;
import android.view.View.OnFocusChangeListener;

class SearchFocusListener implements OnFocusChangeListener {
	final SearchCarActivity activity;

	SearchFocusListener(SearchCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean focus) {
		if (focus) {
			activity.resultList.setVisibility(View.VISIBLE);
			activity.resultContainer.setVisibility(View.GONE);
		}
	}
}
