/*
 * Per-row cache of the album cover image view and label, kept in the row's tag.
 */
package com.symeto.tuzhong.picwall;

import android.widget.ImageView;
import android.widget.TextView;

class AlbumHolder {
	final AlbumAdapter adapter;
	ImageView imageView;
	TextView label;

	AlbumHolder(AlbumAdapter adapter) {
		this.adapter = adapter;
	}

}
