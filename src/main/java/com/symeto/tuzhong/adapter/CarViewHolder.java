/*
 * Holds the owning CarListAdapter3 plus four layouts, ten row text views, a badge and a photo, as
 * package-private fields with no behaviour.
 */
package com.symeto.tuzhong.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the child views of one CarListAdapter3 row.
 */
class CarViewHolder {
	final CarListAdapter3 adapter;

	RelativeLayout layout;
	RelativeLayout leftLayout;
	RelativeLayout rightLayout;
	RelativeLayout bottomLayout;

	TextView titleView;
	TextView subtitleView;
	TextView priceView;
	TextView yearView;
	TextView statusView;
	TextView dealTimeView;
	TextView regdateView;
	TextView kilometreView;
	TextView cityView;
	TextView nameView;

	/**
	 * checkedBadge is a TextView here, while UsedCarViewHolder keeps its badge as an ImageView.
	 */
	TextView checkedBadge;

	ImageView photo;

	CarViewHolder(CarListAdapter3 adapter) {
		this.adapter = adapter;
	}
}
