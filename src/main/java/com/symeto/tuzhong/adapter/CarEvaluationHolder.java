/*
 * Holds the views of one item_car_evaluate row, found once in CarEvaluationAdapter.initViews and
 * reused on every bind. The fields are protected so the adapter, in the same package, can set and
 * read them directly. The adapter field records the owning adapter.
 */
package com.symeto.tuzhong.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CarEvaluationHolder {
	protected LinearLayout headerLayout;
	protected ImageView photo;
	protected TextView nameView;
	protected TextView priceView;
	protected TextView regdateView;
	protected TextView kilometreView;
	protected TextView cityView;
	protected TextView companyView;
	protected TextView phoneView;
	protected TextView addressView;
	protected TextView belongView;
	protected TextView evaluateButton;
	protected TextView checkedBadge;
	protected LinearLayout clickLayout;
	protected LinearLayout belongLayout;
	final CarEvaluationAdapter adapter;
	
	public CarEvaluationHolder(CarEvaluationAdapter adapter) {
		this.adapter = adapter;
	}

}
