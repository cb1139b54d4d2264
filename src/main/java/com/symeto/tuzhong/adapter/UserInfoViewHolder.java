/*
 * Caches one user row's name, phone and sex text views for reuse.
 */
package com.symeto.tuzhong.adapter;

import android.widget.TextView;

class UserInfoViewHolder {
	final UserInfoAdapter adapter;

	TextView nameView;

	TextView telView;

	TextView sexView;

	UserInfoViewHolder(UserInfoAdapter adapter) {
		this.adapter = adapter;
	}
}
