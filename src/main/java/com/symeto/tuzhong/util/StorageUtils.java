/*
 * Queries storage: free space under a path, whether external storage is mounted, and the volume
 * paths StorageManager lists, read through reflection.
 */
package com.symeto.tuzhong.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;

import java.io.File;

@SuppressLint("NewApi")
public class StorageUtils {

	public long getAvailableSpaceMb(String dir) {
		File dr = new File(dir);
		StatFs sf = new StatFs(dr.getPath());
		long blockSize = sf.getBlockSize();
		long availCount = sf.getAvailableBlocks();
		// Whole mebibytes, rounded down: 1,000 blocks of 4,096 bytes give 4,096,000 bytes, which
		// is 3 MB.
		return availCount * blockSize / 1024 / 1024;
	}

	public boolean isExternalStorageMounted() {
		String state = Environment.getExternalStorageState();

		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	public String[] getVolumePaths(Context context) {
		StorageManager sm = (StorageManager) context
				.getSystemService(Context.STORAGE_SERVICE);
		String[] vols = null;
		try {
			// getVolumePaths is looked up by reflection; any failure prints and returns null.
			vols = (String[]) sm.getClass()
					.getMethod("getVolumePaths", null)
					.invoke(sm, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vols;
	}
}
