/*
 * Handles a tap on an album row by returning its bucket id to the caller with result code 1 and
 * closing the album list. PictureWallActivity's onActivityResult then loads that bucket.
 */
package com.symeto.tuzhong.picwall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AlbumClickListener implements AdapterView.OnItemClickListener {
	final PictureListActivity activity;

	AlbumClickListener(PictureListActivity context) {
		this.activity = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, PictureWallActivity.class);
		intent.putExtra("bucket_id",
				activity.albums.get(position).getBucketId());
		activity.setResult(1, intent);
		activity.finish();
	}

}
