package com.symeto.tuzhong.activity;

import android.support.v4.view.by;

class CarDetailPageChangeListener implements by {
	final CarDetailImageActivity activity;

	CarDetailPageChangeListener(CarDetailImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void b(int state) {

	}

	@Override
	public void a(int position, float offset, int offsetPixels) {
	}

	/**
	 * Needs one indicator child per page; getChildAt returns null past the last child.
	 */
	@Override
	public void a(int position) {
		if (activity.indicatorGroup != null) {
			activity.indicatorGroup.check(activity.indicatorGroup.getChildAt(
					position).getId());
		}
	}
}
