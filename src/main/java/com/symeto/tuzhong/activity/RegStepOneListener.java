/*
 * After step one verifies, slides the registration pager to page 1, the page at which
 * RegPageChangeListener copies the phone number.
 */
package com.symeto.tuzhong.activity;

import com.symeto.tuzhong.fragment.register.VerifyCallback;

class RegStepOneListener implements VerifyCallback {
	final RegActivity activity;

	RegStepOneListener(RegActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVerified() {
		activity.viewPager.setCurrentItem(1, true);
	}
}
