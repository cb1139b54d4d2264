/*
 * Decodes an image file and compresses it into memory on a background thread. It then hands the
 * bytes and the image's slot index to ChooseImageActivity.returnImageResult.
 */
package com.symeto.tuzhong.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.symeto.tuzhong.util.ImageUtil;
import com.symeto.tuzhong.util.Syso;

import java.io.ByteArrayOutputStream;

class ImageCompressTask extends AsyncTask<String, Integer, Void> {
	final ChooseImageActivity activity;

	ImageCompressTask(ChooseImageActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(String... params) {
		if (params != null) {
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// params[0] is the file path, and params[1] is the slot index as text.
				Bitmap bitmap = ImageUtil.decodeBitmap(params[0], 1200, 1200);
				ImageUtil.compressBitmap(bitmap, baos);
				int currentI = Integer.parseInt(params[1]);
				System.out.println("currentI = " + currentI);
				// This call runs on the background thread, not the UI thread.
				activity.returnImageResult(baos, currentI);

			} catch (Exception e) {
				System.out.println("error = " + e.getMessage());
				e.printStackTrace();
			}
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		Syso.log("图片完成");
	}
}
