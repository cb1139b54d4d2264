/*
 * Confirm button of the car name dialog. It takes the typed name as the chosen car, returns it
 * with result code 0 and all three ids set to 0, and finishes.
 */
package com.symeto.tuzhong.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.widget.EditText;

class CarNameInputConfirmListener implements OnClickListener {
	final ChooseCarTypeActivity activity;
	private final EditText nameInput;

	CarNameInputConfirmListener(ChooseCarTypeActivity activity,
			EditText nameInput) {
		this.activity = activity;
		this.nameInput = nameInput;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectedCarName = nameInput.getText().toString();
		Intent intent = new Intent();
		// The zero ids and result code 0 set this result apart from a list pick, which
		// CarStyleChildClickListener returns with code 2000 and real ids.
		intent.putExtra("SubCarId", 0);
		intent.putExtra("secondCarId", 0);
		intent.putExtra("carNameId", 0);
		intent.putExtra("SubSearchCarName", activity.selectedCarName);

		activity.setResult(0, intent);
		activity.activity.finish();
	}
}
