/*
 * Supplies Universal Image Loader display options in two variants, each built lazily and cached in
 * its own static holder class. getRoundedOptions returns the fading variant and getPlainOptions
 * the variant without animation. The remaining static methods are aliases for these two, so every
 * caller of one variant gets the same shared options object.
 */
package com.symeto.tuzhong.image;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.symeto.tuzhong.R;

public class ImageOptions {
	/**
	 * Built on the first call, then reused. This differs from getPlainOptions only in the FadeInBitmapDisplayer(300)
	 * step.
	 */
	public static DisplayImageOptions getRoundedOptions() {
		// The null check on the holder field means the builder runs only on the first call; later
		// calls go straight to the return with the cached object.
		if(RoundedOptionsHolder.options == null) {
			// The default_picture drawable shows while loading, for an empty URI and on failure.
			// Images are cached in memory and on disk, scaled EXACTLY, decoded as RGB_565 at two
			// bytes per pixel instead of four for ARGB_8888, and rotated according to EXIF data.
			RoundedOptionsHolder.options = 
					new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_picture)
				.showImageOnFail(R.drawable.default_picture)
				.cacheOnDisk(true)
				.cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				.showImageOnLoading(R.drawable.default_picture)
				.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300))
				.build();
		}
		return RoundedOptionsHolder.options;
	}

	public static DisplayImageOptions getPlainOptions() {
		// The result is cached in PlainOptionsHolder rather than RoundedOptionsHolder, so building
		// one variant never overwrites the other.
		if(PlainOptionsHolder.options == null) {
			PlainOptionsHolder.options = 
					new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_picture)
				.showImageOnFail(R.drawable.default_picture)
				.cacheOnDisk(true)
				.cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				.showImageOnLoading(R.drawable.default_picture)
				.build();
		}
		return PlainOptionsHolder.options;
	}

	/**
	 * The names callers use: avatars, logos and brand icons take the rounded options, car
	 * photos the plain ones.
	 */
	public static DisplayImageOptions getOptions() {
		// getOptions, getDefaultOptions, defaultOptions, getSortImageOptions and getInstance all
		// return the fading instance. createDisplayOptions, createOptions and getCarImageOptions
		// return the plain one.
		return getRoundedOptions();
	}

	public static DisplayImageOptions getDefaultOptions() {
		return getRoundedOptions();
	}

	public static DisplayImageOptions defaultOptions() {
		return getRoundedOptions();
	}

	public static DisplayImageOptions getSortImageOptions() {
		return getRoundedOptions();
	}

	public static DisplayImageOptions getInstance() {
		return getRoundedOptions();
	}

	public static DisplayImageOptions createDisplayOptions() {
		return getPlainOptions();
	}

	public static DisplayImageOptions createOptions() {
		return getPlainOptions();
	}

	public static DisplayImageOptions getCarImageOptions() {
		return getPlainOptions();
	}
}
