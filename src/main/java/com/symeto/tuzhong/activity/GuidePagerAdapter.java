package com.symeto.tuzhong.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

	/**
	 * Pages come straight from activity.pages. A position indexes that list, and getCount() returns its
	 * size.
	 */
	class GuidePagerAdapter extends FragmentPagerAdapter {
		private final GuideActivity activity;

		GuidePagerAdapter(GuideActivity activity, FragmentManager fm) {
			super(fm);
			this.activity=activity;
		}
		
		@Override
		public Fragment getItem(int pos) {
			return activity.pages.get(pos);
		}

		@Override
		public int getCount() {
			return activity.pages.size();
		}
	}
