/*
 * Records the yes/no answer picked in CarRegisterFragment: the first index is stored in carMessage
 * as a string and its label is shown, so index 1 stores "1" and shows the second label.
 */
package com.symeto.tuzhong.fragment;

import com.symeto.tuzhong.view.pickerview.OnOptionsSelectListener;

public class CheckPickerListener implements OnOptionsSelectListener {

	final CarRegisterFragment fragment;
	public CheckPickerListener(CarRegisterFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onOptionsSelect(int options1, int option2, int options3) {
		fragment.carMessage.setIscheck(options1+"");
		if(options1 == 0){
			fragment.checkText.setText("是");
		}else{
			fragment.checkText.setText("否");
		}
		
	}
}
