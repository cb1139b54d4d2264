/*
 * Caches the title, time, price, star-rating and comment views of one evaluation row, plus the
 * owning EvaluationAdapter.
 */
package com.symeto.tuzhong.adapter;

import android.widget.TextView;

import com.symeto.tuzhong.view.starscore.StarScore;

public class EvaluationHolder {
	public TextView titleView;
	public TextView timeView;
	public TextView priceView;
	public StarScore ratingBar;
	public TextView commentView;
	final EvaluationAdapter adapter;

	public EvaluationHolder(EvaluationAdapter adapter) {
		this.adapter = adapter;
	}

}
