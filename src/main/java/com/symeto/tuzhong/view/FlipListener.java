package com.symeto.tuzhong.view;

/**
 * FlipAnimation's listener: progress runs from 0 to 1; the view is edge-on at 0.5.
 */
public interface FlipListener {

	public void onFlipProgress(float progress);
}
