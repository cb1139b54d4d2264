/*
 * Applies a picker choice: shows the chosen salesman's name and reloads CusTrackingActivity data
 * for that salesman's id.
 */
package com.symeto.tuzhong.activity;

import com.symeto.tuzhong.view.pickerview.OnOptionsSelectListener;

public class SalesmanSelectListener implements OnOptionsSelectListener {
	final CusTrackingActivity activity;

	public SalesmanSelectListener(CusTrackingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOptionsSelect(int options1, int options2, int options3) {

		// Only options1 is used, as an index into salesmen. The size check skips all of this when
		// the list is empty.
		if (activity.salesmen.size() > 0) {
			activity.salesmanNameText.setText(activity.salesmen.get(options1)
					.getSalename());
			activity.loadData(activity.salesmen.get(options1).getId());
			System.out.println("saleman.get(options1).getId()"
					+ activity.salesmen.get(options1).getId());
		}
	}
}
