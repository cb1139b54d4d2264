/*
 * Opens ReportsActivity for one row of a FilterListFragment when that row's report button is
 * tapped.
 */
package com.symeto.tuzhong.fragment;

import android.view.View;

import com.symeto.tuzhong.activity.MainPageType;
import com.symeto.tuzhong.activity.ReportsActivity;

class ReportClickListener implements View.OnClickListener {

	final FilterListFragment host;
	private final int position;

	ReportClickListener(FilterListFragment host, int position) {
		this.host = host;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The list is read at tap time with position - 1, so list position 3 reads host.items
		// index 2.
		ReportsActivity.launch(host.getActivity(), host.items.get(position - 1).getId(),
				MainPageType.SELLCAR_RECORD);
	}
}
