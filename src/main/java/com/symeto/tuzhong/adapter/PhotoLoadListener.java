/*
 * Tracks one image load for a PhotoPagerAdapter page. The progress bar is shown when loading
 * starts and hidden when it completes, fails or is cancelled. On failure or cancellation the
 * PhotoView is also switched to FIT_CENTER scaling for whatever image it then holds.
 */
package com.symeto.tuzhong.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import uk.co.senab.photoview.PhotoView;

class PhotoLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final PhotoPagerAdapter adapter;
	private final ProgressBar progressBar;
	private final PhotoView photoView;

	PhotoLoadListener(PhotoPagerAdapter adapter, ProgressBar progressBar,
			PhotoView photoView) {
		this.adapter=adapter;
		this.progressBar = progressBar;
		this.photoView = photoView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		progressBar.setVisibility(View.GONE);
	}
}
