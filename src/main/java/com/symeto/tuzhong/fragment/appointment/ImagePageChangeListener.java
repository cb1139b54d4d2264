/*
 * Keeps CarDetailFragment's radio-button indicator in step with its photo pager; only
 * onPageSelected does anything.
 */
package com.symeto.tuzhong.fragment.appointment;

import android.support.v4.view.ViewPager;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
	
	final CarDetailFragment fragment;
	
	ImagePageChangeListener(CarDetailFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
		
	}

	// Keeps the indicator in step with the shown page.
	@Override
	public void onPageSelected(int position) {
		// Relies on one indicator button per page, as setupImagePager adds them in page order.
		if(fragment.indicatorGroup != null)
			fragment.indicatorGroup.check(fragment.indicatorGroup.getChildAt(position).getId());
		
	}

}
