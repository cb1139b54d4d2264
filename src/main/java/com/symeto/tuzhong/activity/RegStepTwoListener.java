/*
 * After step two verifies, slides the pager to page 2, the page at which RegPageChangeListener
 * copies the password.
 */
package com.symeto.tuzhong.activity;

import com.symeto.tuzhong.fragment.register.VerifyCallback;

class RegStepTwoListener implements VerifyCallback {
	final RegActivity activity;

	RegStepTwoListener(RegActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVerified() {
		activity.viewPager.setCurrentItem(2, true);
	}
}
