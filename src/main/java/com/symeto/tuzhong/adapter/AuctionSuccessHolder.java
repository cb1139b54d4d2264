/*
 * Caches the four row views of an auction-success item, so AuctionSuccessAdapter can rebind a
 * recycled row without looking them up again.
 */
package com.symeto.tuzhong.adapter;

import android.widget.TextView;

import com.symeto.tuzhong.view.borderimage.BorderImage;

class AuctionSuccessHolder {
	TextView titleView;
	TextView timeView;
	TextView priceView;
	BorderImage photo;
	final AuctionSuccessAdapter adapter;

	AuctionSuccessHolder(AuctionSuccessAdapter adapter) {
		this.adapter = adapter;
	}

}
