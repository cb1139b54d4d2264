/*
 * Feeds the car detail photo pager with pages taken straight from CarDetailFragment.fragments, so
 * page count and order always follow that list.
 */
package com.symeto.tuzhong.fragment.appointment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class CarImagePagerAdapter extends FragmentPagerAdapter {
	
	final CarDetailFragment fragment;
	
	CarImagePagerAdapter(CarDetailFragment fragment,
			FragmentManager fm) {
		super(fm);
		this.fragment = fragment;
	}

	@Override
	public Fragment getItem(int position) {
		// Position maps directly to the list index.
		return fragment.fragments.get(position);
	}


	@Override
	public int getCount() {
		return   fragment.fragments.size();
	}
}
