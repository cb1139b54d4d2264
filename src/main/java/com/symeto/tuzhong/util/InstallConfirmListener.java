package com.symeto.tuzhong.util;

import android.content.DialogInterface;

/**
 * "确定" after the download: installs the APK if there is room.
 */
class InstallConfirmListener implements DialogInterface.OnClickListener {
	final AppUpdater updater;

	InstallConfirmListener(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		updater.checkStorageAndInstall();
	}
}
