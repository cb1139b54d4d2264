/*
 * Finishes the refund activity whenever its dialog is dismissed, for any reason.
 */
package com.symeto.tuzhong.activity;

import android.content.DialogInterface;

class RefundDismissListener implements DialogInterface.OnDismissListener {
	final RefundActivity activity;

	RefundDismissListener(RefundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.finish();
	}
}
