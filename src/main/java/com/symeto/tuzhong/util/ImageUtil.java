package com.symeto.tuzhong.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;

/**
 * Decodes picked photos at a reduced size and compresses them for upload.
 */
public class ImageUtil {

	/**
	 * Decodes the file at the largest power-of-two reduction that keeps it at least
	 * reqWidth x reqHeight; null when the file cannot be decoded.
	 */
	public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int inSampleSize = 1;
		while (options.outWidth / (inSampleSize * 2) >= reqWidth
				&& options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Writes the bitmap into the stream as JPEG at quality 80.
	 */
	public static void compressBitmap(Bitmap bitmap, ByteArrayOutputStream out) {
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
	}

	public static void compress(Bitmap bitmap, ByteArrayOutputStream out) {
		compressBitmap(bitmap, out);
	}

	public static DisplayMetrics getDisplayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}
}
