/*
 * Keeps the guide's radio indicator in step with the pager by checking the indicator child at the
 * selected page's index. It skips this when there is no indicator group, and it ignores both
 * scroll callbacks.
 */
package com.symeto.tuzhong.activity;

import android.support.v4.view.ViewPager;

	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		private final GuideActivity activity;

		GuidePageChangeListener(GuideActivity activity) {
			this.activity=activity;
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float offset, int offsetPixels) {

		}

		@Override
		public void onPageSelected(int pos) {
			if (activity.indicatorGroup != null) {
				activity.indicatorGroup
						.check(activity.indicatorGroup.getChildAt(pos)
								.getId());
			}
		}
	}
