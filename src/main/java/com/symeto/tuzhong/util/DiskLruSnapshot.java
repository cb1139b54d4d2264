package com.symeto.tuzhong.util;

import java.io.Closeable;
import java.io.InputStream;

/**
 * A snapshot of the values for an entry.
 */
public final class DiskLruSnapshot implements Closeable {
	final DiskCache cache;

	private final String key;

	private final long sequenceNumber;

	private final InputStream[] ins;

	/**
	 * Constructs a new snapshot.
	 */
	DiskLruSnapshot(DiskCache cache, String key, long sequenceNumber,
			InputStream[] ins) {
		this.cache = cache;
		this.key = key;
		this.sequenceNumber = sequenceNumber;
		this.ins = ins;
	}

	/**
	 * The index must be within the streams passed at construction, else
	 * ArrayIndexOutOfBoundsException.
	 */
	public InputStream getInputStream(int index) {
		return ins[index];
	}

	/**
	 * Closes all streams held by this snapshot.
	 */
	@Override
	public void close() {
		// Each stream goes through DiskCache.closeQuietly in turn, so every stream gets a close
		// call.
		for (InputStream in : ins) {
			DiskCache.closeQuietly(in);
		}
	}
}
