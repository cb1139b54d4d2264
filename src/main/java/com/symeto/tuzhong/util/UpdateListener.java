package com.symeto.tuzhong.util;

/**
 * Told by AppUpdater when no update is installed, so the caller carries on.
 */
public interface UpdateListener {
	void onUpdateStart();
}
