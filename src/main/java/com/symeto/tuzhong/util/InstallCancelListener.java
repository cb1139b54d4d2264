package com.symeto.tuzhong.util;

import android.content.DialogInterface;

/**
 * "取消" after the download: the APK stays on the card and the app carries on.
 */
class InstallCancelListener implements DialogInterface.OnClickListener {
	final AppUpdater updater;

	InstallCancelListener(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (updater.updateListener != null) {
			updater.updateListener.onUpdateStart();
		}
	}
}
