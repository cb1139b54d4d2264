package com.symeto.tuzhong.picwall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PictureClickListener implements AdapterView.OnItemClickListener {
	final PictureWallActivity activity;

	PictureClickListener(PictureWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		System.out.println("path" + activity.pictures.get(position).getPath());
		// Returns the clicked path under listpaths with result code 1 to whoever started
		// PictureWallActivity, then closes it.
		Intent intent = new Intent();
		intent.putExtra("listpaths", activity.pictures.get(position).getPath());
		activity.setResult(1, intent);
		activity.activity.finish();
	}
}
