/*
 * Loads pictures off the UI thread and installs them in PictureWallActivity's list and adapter.
 * The first argument picks the query: 1 means the 50 newest images, and any other value means the
 * images of activity.bucketId.
 */
package com.symeto.tuzhong.picwall;

import android.os.AsyncTask;

import java.util.List;

class PictureLoadTask extends AsyncTask<Integer, Void, List<PictureItem>> {

	final PictureWallActivity activity;

	PictureLoadTask(PictureWallActivity context) {
		super();
		this.activity = context;
	}

	@Override
	protected List<PictureItem> doInBackground(Integer... params) {
		return loadPictures(params);
	}

	@Override
	protected void onPostExecute(List<PictureItem> result) {
		onPicturesLoaded(result);
	}

	protected List<PictureItem> loadPictures(Integer... params) {
		// execute must be given at least one argument, or reading params[0] throws
		// ArrayIndexOutOfBoundsException.
		return params[0] == 1 ? MediaStoreQuery
				.getRecentImages(activity) : MediaStoreQuery
				.getImagesInBucket(activity.getApplicationContext(),
						activity.bucketId);
	}

	protected void onPicturesLoaded(List<PictureItem> pictures) {
		if (activity.pictures != null) {
			activity.pictures = pictures;
			activity.adapter.setItems(pictures);
		} else {
			System.out.println("result is null");
		}
	}

}
