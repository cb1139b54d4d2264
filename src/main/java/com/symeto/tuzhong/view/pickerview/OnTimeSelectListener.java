package com.symeto.tuzhong.view.pickerview;

import java.util.Date;

/**
 * DatePicker's listener: the date confirmed, at midnight.
 */
public interface OnTimeSelectListener {

	public void onTimeSelect(Date date);
}
