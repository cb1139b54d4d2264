/*
 * Builds a new set of Universal Image Loader display options on each call. It shows the same
 * placeholder for an empty URI and for a failure and another while loading, caches in memory and
 * on disk, scales exactly while following EXIF orientation, and fades images in over 300 ms.
 */
package com.symeto.tuzhong.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.symeto.tuzhong.R;

/**
 * DisplayOptions配置工厂
 */
public class DisplayOptionsFactory {
	/**
	 * 创建图片显示配置
	 */
	public static DisplayImageOptions buildDisplayOptions(){
		// RGB_565 stores 2 bytes per pixel and has no alpha channel.
		return new DisplayImageOptions.Builder()
        .showImageForEmptyUri(R.drawable.ic_noimage)
        .showImageOnFail(R.drawable.ic_noimage)
        .cacheOnDisk(true)
        .cacheInMemory(true)
        .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .considerExifParams(true)
        .showImageOnLoading(R.drawable.share_image)
        .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300))
        .build();
	} 
}
