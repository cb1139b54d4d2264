/*
 * Serves the registration pages straight from the activity's fragments list. Count and positions
 * always follow that list, so it must be filled before the pager asks.
 */
package com.symeto.tuzhong.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class RegPagerAdapter extends FragmentPagerAdapter {
	final RegActivity activity;

	RegPagerAdapter(RegActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}

}
