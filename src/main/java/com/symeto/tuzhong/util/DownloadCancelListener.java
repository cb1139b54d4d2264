package com.symeto.tuzhong.util;

import android.content.DialogInterface;

/**
 * "取消" while downloading: stops the download and carries on with the installed version.
 */
class DownloadCancelListener implements DialogInterface.OnClickListener {
	final AppUpdater updater;

	DownloadCancelListener(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		updater.enabled = false;
		if (updater.updateListener != null) {
			updater.updateListener.onUpdateStart();
		}
	}
}
