/*
 * Applies a model picker choice to a CarInfoFragment, showing the model's name and storing its id
 * as the car type.
 */
package com.symeto.tuzhong.fragment;

import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.view.pickerview.OnOptionsSelectListener;

public class ModelPickerListener implements OnOptionsSelectListener{

	final CarInfoFragment carInfo;

	public ModelPickerListener(CarInfoFragment carInfo){
		this.carInfo = carInfo;
	}

	@Override
	public void onOptionsSelect(int one, int two, int three) {
		// one is a position in modelOptions, which initPickers built in the same order as this
		// list, so it indexes the matching model.
		carInfo.modelText.setText(AppState.colorType.getModel().get(one).getS_name());
		carInfo.basicInfo.setCartype(AppState.colorType.getModel().get(one).getS_id()+"");
	}

}
