/*
 * Passes the click to the AppUpdater it was given; the dialog and the button index are not used.
 */
package com.symeto.tuzhong.util;

import android.content.DialogInterface;

/**
 * "立即更新": starts the download.
 */
class UpdateNowListener implements DialogInterface.OnClickListener {
	final AppUpdater updater;

	UpdateNowListener(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		updater.startDownload();
	}
}
