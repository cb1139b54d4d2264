/*
 * Carries data forward as each registration page is selected. The step-three fragment gets the
 * phone number from step one when page 1 is shown, and the password from step two when page 2 is
 * shown.
 */
package com.symeto.tuzhong.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class RegPageChangeListener implements ViewPager.OnPageChangeListener {
	final RegActivity activity;

	RegPageChangeListener(RegActivity regActivity) {
		activity = regActivity;
	}

	@Override
	public void onPageScrolled(int pos, float offset, int remind) {

	}

	@Override
	public void onPageSelected(int pos) {
		switch (pos) {
		case 0:
			break;
		case 1:
			activity.step3Fragment.setPhone(activity.step1Fragment.getPhone());
			break;
		case 2:
			// The skip view appears on page 2 only for personal users.
			if (activity.userType == UserType.PERSONAL)
				activity.skipView.setVisibility(View.VISIBLE);
			else
				activity.skipView.setVisibility(View.GONE);
			activity.step3Fragment.setPassword(activity.step2Fragment.getPassword());

			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
