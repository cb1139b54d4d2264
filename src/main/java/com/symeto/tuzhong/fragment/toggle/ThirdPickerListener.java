/*
 * Copies the option chosen in the third picker into the third text view by using the picked index
 * into optionsThree.
 */
package com.symeto.tuzhong.fragment.toggle;

import com.symeto.tuzhong.view.pickerview.OnOptionsSelectListener;

class ThirdPickerListener implements OnOptionsSelectListener {
	final PickerFragment fragment;

	ThirdPickerListener(PickerFragment pickerFragment) {

		fragment = pickerFragment;
	}

	@Override
	public void onOptionsSelect(int option1, int option2, int option3) {
		fragment.selectedThree.setText(fragment.optionsThree.get(option1));
	}
}
