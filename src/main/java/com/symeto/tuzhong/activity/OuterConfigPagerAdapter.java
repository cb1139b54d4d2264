package com.symeto.tuzhong.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.u;

	/**
	 * Pages come from activity.fragments. A position indexes that list, and b() returns its size.
	 */
	class OuterConfigPagerAdapter extends u {
		private final OuterConfigActivity activity;

		OuterConfigPagerAdapter(OuterConfigActivity activity, FragmentManager fm) {
			super(fm);
			this.activity=activity;
		}

		@Override
		public Fragment a(int pos) {
			return activity.fragments.get(pos);
		}

		@Override
		public int b() {
			return activity.fragments.size();
		}
	}
