/*
 * Copies the option chosen in the fourth picker into the fourth text view by using the picked
 * index into optionsFour.
 */
package com.symeto.tuzhong.fragment.toggle;

import com.symeto.tuzhong.view.pickerview.OnOptionsSelectListener;

class FourthPickerListener implements OnOptionsSelectListener {
	final PickerFragment fragment;

	FourthPickerListener(PickerFragment pickerFragment) {

		fragment = pickerFragment;
	}

	@Override
	public void onOptionsSelect(int option1, int option2, int option3) {
		fragment.selectedFour.setText(fragment.optionsFour.get(option1));
	}
}
