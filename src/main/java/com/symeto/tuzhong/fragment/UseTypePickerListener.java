/*
 * Applies a use-type picker choice to a CarInfoFragment, writing it both to the edit field and to
 * basicInfo.
 */
package com.symeto.tuzhong.fragment;

import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.view.pickerview.OnOptionsSelectListener;

public class UseTypePickerListener implements OnOptionsSelectListener{

	final CarInfoFragment carInfo;

	public UseTypePickerListener(CarInfoFragment carInfo){
		this.carInfo = carInfo;
	}

	@Override
	public void onOptionsSelect(int one, int two, int three) {
		// one is a position in useTypeOptions, which was filled from this same array in the same
		// order.
		carInfo.useTypeEdit.setText(AppState.colorType.getUsetype()[one]);
		carInfo.basicInfo.setUsetype(AppState.colorType.getUsetype()[one]);
	}

}
