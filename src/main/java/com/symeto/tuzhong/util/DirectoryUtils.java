/*
 * Ensures a directory path exists, making missing parents; returns false only on null or a failed
 * mkdirs.
 */
package com.symeto.tuzhong.util;

import java.io.File;

public class DirectoryUtils {
	public static boolean ensureDirectory(String dirPath) {
		if (dirPath == null) {
			return false;
		}

		File dirFile = new File(dirPath);
		if (!dirFile.exists()) {
			return dirFile.mkdirs();
		}

		return true;
	}
}
