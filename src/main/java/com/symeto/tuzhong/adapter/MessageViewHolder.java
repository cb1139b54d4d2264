/*
 * Caches one message row's title, content and time text views and its unread icon.
 */
package com.symeto.tuzhong.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder {
	final MessageListAdapter adapter;
	TextView titleView;

	TextView contentView;

	TextView timeView;

	ImageView unreadIcon;

	MessageViewHolder(MessageListAdapter adapter) {
		this.adapter = adapter;
	}

}
