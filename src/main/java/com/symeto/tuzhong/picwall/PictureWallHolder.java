/*
 * Per-cell cache of the grid's image view, kept in the cell's tag.
 */
package com.symeto.tuzhong.picwall;

import android.widget.ImageView;

class PictureWallHolder {
	final PictureWallAdapter adapter;
	ImageView imageView;

	PictureWallHolder(PictureWallAdapter adapter) {
		this.adapter = adapter;
	}

}
