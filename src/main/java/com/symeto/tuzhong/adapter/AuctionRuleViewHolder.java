/*
 * Caches a rule row's key and value text views, stored as the row's tag.
 */
package com.symeto.tuzhong.adapter;

import android.widget.TextView;

class AuctionRuleViewHolder {
	final AuctionRuleAdapter adapter;

	TextView keyView;

	TextView valueView;

	AuctionRuleViewHolder(AuctionRuleAdapter adapter) {
		this.adapter = adapter;
	}
}
