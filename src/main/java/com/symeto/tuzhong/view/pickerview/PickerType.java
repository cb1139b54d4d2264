package com.symeto.tuzhong.view.pickerview;

/**
 * The wheels a DatePicker shows.
 */
public enum PickerType {
	YEAR_MONTH_DAY
}
