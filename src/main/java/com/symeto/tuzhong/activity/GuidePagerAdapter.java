package com.symeto.tuzhong.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.u;

	/**
	 * Pages come straight from activity.pages. A position indexes that list, and b() returns its
	 * size.
	 */
	class GuidePagerAdapter extends u {
		private final GuideActivity activity;

		GuidePagerAdapter(GuideActivity activity, FragmentManager fm) {
			super(fm);
			this.activity=activity;
		}
		
		@Override
		public Fragment a(int pos) {
			return activity.pages.get(pos);
		}

		@Override
		public int b() {
			return activity.pages.size();
		}
	}
