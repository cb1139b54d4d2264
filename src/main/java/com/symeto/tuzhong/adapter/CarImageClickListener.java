/*
 * Routes taps on a car image row to the adapter's listeners. The up and down views call the option
 * listener with options 1 and 2, and the options view calls the item listener. Each call passes
 * the row position captured at construction.
 */
package com.symeto.tuzhong.adapter;

import android.view.View;

import com.symeto.tuzhong.R;

public class CarImageClickListener implements View.OnClickListener {
	final CarImageListAdapter adapter;
	int position;

    public CarImageClickListener(CarImageListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.car_up:
			adapter.optionListener.onOptionClick(position, 1);
			break;
		case R.id.car_down:
			adapter.optionListener.onOptionClick(position, 2);
			break;
		case R.id.car_options:
			adapter.itemListener.onItemClick(position);
			break;
		default:
			break;
		}

	}
}
