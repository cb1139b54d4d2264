/*
 * Empties the camera directory and then the mosaic cache directory on a background thread, and
 * prints one line to standard output on the main thread after both deletions return.
 */
package com.symeto.tuzhong.activity;

import android.os.AsyncTask;

import com.symeto.tuzhong.util.CacheUtils;

	public class ClearFilesTask extends AsyncTask<Void, Void, Void> {
		private final NewAddCarActivity activity;

		public ClearFilesTask(NewAddCarActivity activity) {
			this.activity=activity;
		}

		@Override
		protected Void doInBackground(Void... params) {
			CacheUtils.deleteFilesIn(CacheUtils.getCameraDir());
			CacheUtils.deleteFilesIn(CacheUtils.getMosaicCacheDir());
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			System.out.println("file clears");
		}
	}
