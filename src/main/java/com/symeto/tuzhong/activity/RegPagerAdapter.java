package com.symeto.tuzhong.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.o;
import android.support.v4.app.u;

class RegPagerAdapter extends u {
	final RegActivity activity;

	RegPagerAdapter(RegActivity activity, o fm) {
		super(fm);
		this.activity = activity;
	}

	/**
	 * Both overrides read activity.fragments, so a position must be below that list's size.
	 */
	@Override
	public Fragment a(int position) {
		return activity.fragments.get(position);
	}

	@Override
	public int b() {
		return activity.fragments.size();
	}

}
