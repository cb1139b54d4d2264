package com.symeto.tuzhong.view.imagegroup;

/**
 * A tap on the image at position in a group.
 */
public interface OnImageClickListener {

	public void onImageClick(int position);
}
