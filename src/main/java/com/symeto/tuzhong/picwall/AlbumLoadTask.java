/*
 * Runs the grouped album query off the UI thread. Back on the UI thread, it hands the result to
 * both the activity's adapter and its albums field.
 */
package com.symeto.tuzhong.picwall;

import android.os.AsyncTask;

import java.util.List;

class AlbumLoadTask extends AsyncTask<Void, Void, List<Album>> {
	
	final PictureListActivity activity;
	
	AlbumLoadTask(PictureListActivity context){
		super();
		this.activity = context;
	}

	@Override
	protected List<Album> doInBackground(Void... params) {
		return loadAlbums(params);
	}

	@Override
	protected void onPostExecute(List<Album> result) {
		onAlbumsLoaded(result);
	}

	protected List<Album> loadAlbums(Void... params) {
		return MediaStoreQuery.getAlbums(activity);
	}
	
	protected void onAlbumsLoaded(List<Album> albums) {
		if (albums != null) {
			// Both must be set together, so that a tapped list position maps to the same album in
			// AlbumClickListener.
			activity.adapter.setAlbums(albums);
			activity.albums = albums;
		} 
		else {
			System.out.println("result is null");
		}
	}

}
