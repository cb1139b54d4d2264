/*
 * Gathers file and cache helpers: the app's version code, cache and photo directory paths, and
 * Java serialization of lists to and from streams. readList and writeList form a pair: a list
 * written by writeList comes back from readList only if each class it names passes isAllowedClass.
 * Failures print a stack trace and yield a default (1 or null) instead of throwing.
 */
package com.symeto.tuzhong.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.util.List;

public class CacheUtils {

	/**
	 * 获取版本号
	 * 
	 * @return 当前应用的版本号
	 */
	public static int getVersionCode(Context ctx) {
		PackageManager pm = ctx.getPackageManager();
		// Returned when the package lookup fails.
		int version = 1;

		try {
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
			version = pi.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return version;
	}
	
	@SuppressLint("NewApi")
	public static File getDiskCacheDir(Context context, String uniqueName) {
		String cachePath = null;
		// Uses internal cache when external storage is not mounted and is removable; otherwise the
		// external cache dir, falling back to internal when that dir is null.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				&& Environment.isExternalStorageRemovable()) {
			cachePath = context.getCacheDir().getPath();
		} else if (context.getExternalCacheDir() != null) {
			cachePath = context.getExternalCacheDir().getPath();
		} else {
			cachePath = context.getCacheDir().getPath();
		}
		return new File(cachePath + File.separator + uniqueName);
	}
	
	public static String getCameraDir() {
		// Appended to the root with no separator added here.
		return AppStorage.getRootDir() + "usedcar/camera";
	}
	
	public static <T> List<T> readList(InputStream in) {
		ObjectInputStream oin = null;
		List<T> messages = null;
		try {
			oin = new ObjectInputStream(in) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc)
						throws IOException, ClassNotFoundException {
					if (!isAllowedClass(desc.getName())) {
						throw new java.io.InvalidClassException(desc.getName(),
								"Unexpected class in cached list");
					}
					return super.resolveClass(desc);
				}
			};
			// Unchecked cast: element types are not checked here, so a wrong T shows up later as
			// ClassCastException at the caller. Any failure, including a rejected class, leaves
			// the result null.
			messages = (List<T>) oin.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (oin != null) {
				try {
					// Closing the object stream also closes the caller's input stream.
					oin.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
		return messages;
	}
	
	/**
	 * Strips array brackets, then checks the element type. Primitive arrays such as "[I" pass;
	 * object types must be in java.* or com.symeto.tuzhong.*.
	 */
	private static boolean isAllowedClass(String name) {
		// Example: "[Ljava.lang.String;" loses its bracket and L...; wrapper, leaving
		// java.lang.String, which passes; "[I" becomes "I", shortened but not an L type, so it
		// returns true.
		String type = name;
		while (type.startsWith("[")) {
			type = type.substring(1);
		}
		if (type.startsWith("L") && type.endsWith(";")) {
			type = type.substring(1, type.length() - 1);
		} else if (type.length() != name.length()) {
			return true;
		}
		return type.startsWith("java.") || type.startsWith("com.symeto.tuzhong.");
	}
	
	public static <T> void writeList(OutputStream os, List<T> messages) {
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(os);
			oos.writeObject(messages);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing the object stream closes the caller's OutputStream as well.
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public static void deleteFilesIn(String dirPath) {
		File dir = new File(dirPath);
		if (!dir.exists()) {
			return;
		}

		File[] files = dir.listFiles();
		if (files == null || files.length <= 0) {
			return;
		}

		for (File file : files) {
			// Removes only direct children; a non-empty subdirectory is not deleted, and failed
			// deletes are ignored.
			file.delete();
		}
	}

	public static String getMosaicCacheDir() {
		return AppStorage.getRootDir() + "usedcar/mosaicCache";
	}
}
