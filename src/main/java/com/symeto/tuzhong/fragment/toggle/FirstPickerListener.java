/*
 * Copies the option chosen in the first picker into the first text view by using the picked index
 * into optionsOne.
 */
package com.symeto.tuzhong.fragment.toggle;

import com.symeto.tuzhong.view.pickerview.OnOptionsSelectListener;

class FirstPickerListener implements OnOptionsSelectListener {
	final PickerFragment fragment;

	FirstPickerListener(PickerFragment pickerFragment) {

		fragment = pickerFragment;
	}

	@Override
	public void onOptionsSelect(int option1, int option2, int option3) {
		fragment.selectedOne.setText(fragment.optionsOne.get(option1));
	}
}
