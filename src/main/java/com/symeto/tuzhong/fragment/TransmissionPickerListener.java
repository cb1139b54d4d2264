/*
 * Applies a transmission picker choice to a CarInfoFragment, writing it both to the edit field and
 * to basicInfo.
 */
package com.symeto.tuzhong.fragment;

import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.view.pickerview.OnOptionsSelectListener;

public class TransmissionPickerListener implements OnOptionsSelectListener {

	final CarInfoFragment carInfo;

	public TransmissionPickerListener(CarInfoFragment carInfo){
		this.carInfo = carInfo;
	}

	@Override
	public void onOptionsSelect(int one, int two, int three) {
		// one indexes the same transmission array that initPickers copied the options from, so
		// position and value line up.
		carInfo.transmissionEdit.setText(AppState.colorType.getTransmission()[one]);
		carInfo.basicInfo.setTransmission(AppState.colorType.getTransmission()[one]);
	}

}
