package com.symeto.tuzhong.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

	/**
	 * Pages come from activity.fragments. A position indexes that list, and getCount() returns its size.
	 */
	class OuterConfigPagerAdapter extends FragmentPagerAdapter {
		private final OuterConfigActivity activity;

		OuterConfigPagerAdapter(OuterConfigActivity activity, FragmentManager fm) {
			super(fm);
			this.activity=activity;
		}

		@Override
		public Fragment getItem(int pos) {
			return activity.fragments.get(pos);
		}

		@Override
		public int getCount() {
			return activity.fragments.size();
		}
	}
