/*
 * Flips the activity's isPutAway flag on every check change, using neither the button nor
 * isChecked.
 */
package com.symeto.tuzhong.activity;

import android.widget.CompoundButton;

public class CarInStoreCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	final CarInStoreDialogActivity activity;

	public CarInStoreCheckListener(CarInStoreDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.isPutAway = !activity.isPutAway;
	}
}
