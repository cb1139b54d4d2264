/*
 * Keeps an indicator radio group in step with the image pager by checking the child whose index
 * equals the selected page.
 */
package com.symeto.tuzhong.activity;

import android.support.v4.view.ViewPager;

class CarDetailPageChangeListener implements ViewPager.OnPageChangeListener {
	final CarDetailImageActivity activity;

	CarDetailPageChangeListener(CarDetailImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if (activity.indicatorGroup != null) {
			// Needs a child at every page index, since getChildAt returns null past the end.
			activity.indicatorGroup.check(activity.indicatorGroup.getChildAt(
					position).getId());
		}
	}
}
