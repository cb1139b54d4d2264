/*
 * Copies the option chosen in the second picker into the second text view by using the picked
 * index into optionsTwo.
 */
package com.symeto.tuzhong.fragment.toggle;

import com.symeto.tuzhong.view.pickerview.OnOptionsSelectListener;

class SecondPickerListener implements OnOptionsSelectListener {
	final PickerFragment fragment;

	SecondPickerListener(PickerFragment pickerFragment) {

		fragment = pickerFragment;
	}

	@Override
	public void onOptionsSelect(int option1, int option2, int option3) {
		fragment.selectedTwo.setText(fragment.optionsTwo.get(option1));
	}
}
