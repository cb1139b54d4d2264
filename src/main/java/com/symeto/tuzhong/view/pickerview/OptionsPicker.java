package com.symeto.tuzhong.view.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Bottom popup with one wheel of options and a 取消/确定 bar. 确定 reports the option on the wheel
 * as onOptionsSelect(index, 0, 0) and closes the popup; 取消 only closes it. The wheel is filled
 * from the list each time the popup is shown, so items added to the list later show too.
 */
public class OptionsPicker extends PopupWindow {

	private final NumberPicker wheel;
	private ArrayList<String> items = new ArrayList<String>();
	private int selected;
	private OnOptionsSelectListener listener;

	public OptionsPicker(Context context) {
		super(context);
		wheel = new NumberPicker(context);
		wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		wheel.setWrapSelectorWheel(false);
		frame(this, wheel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirm();
			}
		});
	}

	/**
	 * Lays a picker popup out, as both pickers show it: a 取消/确定 bar over the wheel, at the full
	 * width of the screen. 取消 only closes the popup; 确定 calls onConfirm.
	 */
	static void frame(final PopupWindow popup, View wheel, View.OnClickListener onConfirm) {
		Context context = wheel.getContext();
		float density = context.getResources().getDisplayMetrics().density;
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		LinearLayout bar = new LinearLayout(context);
		bar.setBackgroundColor(0xFFF2F2F2);
		TextView cancel = barButton(context, "取消", density);
		cancel.setId(android.R.id.button2);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});
		TextView confirm = barButton(context, "确定", density);
		confirm.setId(android.R.id.button1);
		confirm.setOnClickListener(onConfirm);
		bar.addView(cancel);
		bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
		bar.addView(confirm);
		root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		wheelParams.gravity = Gravity.CENTER_HORIZONTAL;
		root.addView(wheel, wheelParams);

		popup.setContentView(root);
		popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	}

	/**
	 * A button of the top bar.
	 */
	private static TextView barButton(Context context, String text, float density) {
		TextView button = new TextView(context);
		button.setText(text);
		button.setTextColor(0xFFE8541E);
		button.setTextSize(16);
		int padding = (int) (12 * density);
		button.setPadding(2 * padding, padding, 2 * padding, padding);
		return button;
	}

	/**
	 * The options, in wheel order.
	 */
	public void setPicker(ArrayList<String> items) {
		this.items = items;
		fillWheel();
	}

	public void setOptions(ArrayList<String> items) {
		setPicker(items);
	}

	public void setItems(ArrayList<String> items) {
		setPicker(items);
	}

	/**
	 * The option the wheel is on when the popup opens.
	 */
	public void setSelectOptions(int option) {
		selected = option;
		fillWheel();
	}

	public void setSelectedOption(int option) {
		setSelectOptions(option);
	}

	public void setSelectOption(int option) {
		setSelectOptions(option);
	}

	public void setSelectedIndex(int option) {
		setSelectOptions(option);
	}

	public void setSelection(int option) {
		setSelectOptions(option);
	}

	public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
		this.listener = listener;
	}

	public void setOnOptionSelectedListener(OnOptionsSelectListener listener) {
		setOnOptionsSelectListener(listener);
	}

	public void setOnSelectListener(OnOptionsSelectListener listener) {
		setOnOptionsSelectListener(listener);
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		fillWheel();
		super.showAtLocation(parent, gravity, x, y);
	}

	private void fillWheel() {
		int count = items == null ? 0 : items.size();
		// The old labels must go before the range changes, or NumberPicker may find too few.
		wheel.setDisplayedValues(null);
		wheel.setMinValue(0);
		wheel.setMaxValue(Math.max(0, count - 1));
		if (count > 0) {
			wheel.setDisplayedValues(items.toArray(new String[count]));
		}
		if (selected >= 0 && selected < count) {
			wheel.setValue(selected);
		}
	}

	/**
	 * Reports the wheel's option, if there is one, and closes the popup; it opens on that option
	 * next time.
	 */
	private void confirm() {
		dismiss();
		if (items == null || items.isEmpty()) {
			return;
		}
		selected = wheel.getValue();
		if (listener != null) {
			listener.onOptionsSelect(selected, 0, 0);
		}
	}
}
