/*
 * Closes the album list without setting a result, so the caller gets null data and keeps its
 * current pictures.
 */
package com.symeto.tuzhong.picwall;

import android.view.View;

class PictureListCloseListener implements View.OnClickListener {
	
	final PictureListActivity activity;
	
	PictureListCloseListener(PictureListActivity context){
		this.activity = context;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
