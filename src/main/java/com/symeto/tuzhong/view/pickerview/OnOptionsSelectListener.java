package com.symeto.tuzhong.view.pickerview;

/**
 * OptionsPicker's listener: the index chosen on each wheel. OptionsPicker has one wheel, so
 * option2 and options3 are always 0.
 */
public interface OnOptionsSelectListener {

	public void onOptionsSelect(int options1, int option2, int options3);
}
