package com.symeto.tuzhong.view.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom popup with year, month and day wheels and a 取消/确定 bar. It opens on the date given to
 * showAtLocation; 确定 reports the date on the wheels, at midnight, as onTimeSelect(Date) and
 * closes the popup; 取消 only closes it. YEAR_MONTH_DAY is the only PickerType.
 */
public class DatePicker extends PopupWindow {

	private final android.widget.DatePicker wheels;
	private OnTimeSelectListener listener;

	public DatePicker(Context context, PickerType type) {
		super(context);
		// The Holo style gives the spinner (wheel) form rather than a calendar.
		wheels = new android.widget.DatePicker(context, null, 0,
				android.R.style.Widget_Holo_DatePicker);
		wheels.setCalendarViewShown(false);
		wheels.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		OptionsPicker.frame(this, wheels, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirm();
			}
		});
	}

	public void setOnTimeSelectListener(OnTimeSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * Shows the popup with the wheels on date.
	 */
	public void showAtLocation(View parent, int gravity, int x, int y, Date date) {
		Calendar calendar = Calendar.getInstance();
		if (date != null) {
			calendar.setTime(date);
		}
		wheels.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		showAtLocation(parent, gravity, x, y);
	}

	public void show(View parent, int gravity, int x, int y, Date date) {
		showAtLocation(parent, gravity, x, y, date);
	}

	private void confirm() {
		dismiss();
		if (listener != null) {
			Calendar calendar = Calendar.getInstance();
			calendar.clear();
			calendar.set(wheels.getYear(), wheels.getMonth(), wheels.getDayOfMonth());
			listener.onTimeSelect(calendar.getTime());
		}
	}
}
