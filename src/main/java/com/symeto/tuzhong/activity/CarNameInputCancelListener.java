/*
 * Cancel button of the car name dialog. It does nothing, so the dialog just closes and the chooser
 * stays open.
 */
package com.symeto.tuzhong.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class CarNameInputCancelListener implements OnClickListener {
	final ChooseCarTypeActivity activity;

	CarNameInputCancelListener(ChooseCarTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// do nothing
	}
}
