/*
 * Tracks one cache key's state for a disk cache: a recorded length for each of the cache's
 * valueCount files, readability, the open editor and a sequence number. Clean files are named
 * key.i and in-progress ones key.i.tmp in the cache directory.
 */
package com.symeto.tuzhong.util;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

final class DiskLruEntry {
	final DiskCache cache;

	final String key;

	/**
	 * Lengths of this entry's files.
	 */
	final long[] lengths;

	boolean readable;

	CacheEditor currentEditor;

	long sequenceNumber;

	DiskLruEntry(DiskCache cache, String key) {
		this.cache = cache;
		this.key = key;
		this.lengths = new long[cache.valueCount];
	}

	void setLengths(String[] strings) throws IOException {
		if (strings.length != cache.valueCount) {
			// invalidLengthError throws by itself, so this throw only satisfies the compiler.
			throw invalidLengthError(strings);
		}

		try {
			for (int i = 0; i < strings.length; i++) {
				lengths[i] = Long.parseLong(strings[i]);
			}
		} catch (NumberFormatException e) {
			throw invalidLengthError(strings);
		}
	}

	private IOException invalidLengthError(String[] strings) throws IOException {
		throw new IOException("unexpected journal line: "
				+ Arrays.toString(strings));
	}

	public File getCleanFile(int i) {
		return new File(cache.directory, key + "." + i);
	}

	public String getLengthsString() {
		StringBuilder result = new StringBuilder();
		for (long size : lengths) {
			// Each length gets a leading space: {12, 340} gives " 12 340".
			result.append(' ').append(size);
		}
		return result.toString();
	}

	public File getDirtyFile(int i) {
		return new File(cache.directory, key + "." + i + ".tmp");
	}
}
