/*
 * Holds the owning UsedCarAdapter plus four layouts, ten row text views, a badge and a photo, as
 * package-private fields with no behaviour.
 */
package com.symeto.tuzhong.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the child views of one UsedCarAdapter row.
 */
class UsedCarViewHolder {
	final UsedCarAdapter adapter;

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
	 * checkedBadge is an ImageView here, unlike the TextView of the same name in CarViewHolder.
	 */
	ImageView checkedBadge;
	ImageView photo;

	UsedCarViewHolder(UsedCarAdapter adapter) {
		this.adapter = adapter;
	}
}
