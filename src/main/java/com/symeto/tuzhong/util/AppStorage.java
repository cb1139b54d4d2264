package com.symeto.tuzhong.util;

import android.os.Environment;

/**
 * The external storage root under which the app keeps its usedcar/ folders.
 */
public class AppStorage {

	/**
	 * The root path without a trailing '/'.
	 */
	public static String getBasePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * The root path ending in '/'.
	 */
	public static String getRootDir() {
		return getBasePath() + "/";
	}
}
