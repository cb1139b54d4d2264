/*
 * Holds the owning CarListAdapter2 plus four layouts, ten text views and two image views of a row,
 * as package-private fields for code in the adapter package, with no behaviour of its own.
 */
package com.symeto.tuzhong.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the child views of one CarListAdapter2 row.
 */
class CarListHolder2 {
	final CarListAdapter2 adapter;

	RelativeLayout rootLayout;
	RelativeLayout priceLayout;
	RelativeLayout infoLayout;
	RelativeLayout actionLayout;

	TextView statusView;
	TextView reportButton;
	TextView priceView;
	TextView labelView;
	TextView listTimeView;
	TextView extraView;
	TextView regdateView;
	TextView kilometreView;
	TextView cityView;
	TextView nameView;

	ImageView photo;
	ImageView badgeView;

	CarListHolder2(CarListAdapter2 adapter) {
		this.adapter = adapter;
	}
}
