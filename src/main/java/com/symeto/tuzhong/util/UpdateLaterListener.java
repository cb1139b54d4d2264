package com.symeto.tuzhong.util;

import android.content.DialogInterface;

/**
 * "暂不更新": the app carries on with the installed version.
 */
class UpdateLaterListener implements DialogInterface.OnClickListener {
	final AppUpdater updater;

	UpdateLaterListener(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (updater.updateListener != null) {
			updater.updateListener.onUpdateStart();
		}
	}
}
