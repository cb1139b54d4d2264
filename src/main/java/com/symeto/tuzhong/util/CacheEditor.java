package com.symeto.tuzhong.util;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Edits the values of one DiskCache entry; the values are written to dirty files and take the
 * place of the clean ones on commit.
 */
public final class CacheEditor {
	final DiskLruEntry entry;

	boolean hasErrors;

	CacheEditor(DiskLruEntry entry) {
		this.entry = entry;
	}

	/**
	 * A stream to value index; write failures only set hasErrors, and commit then aborts.
	 */
	public OutputStream newOutputStream(int index) throws IOException {
		synchronized (entry.cache) {
			if (entry.currentEditor != this) {
				throw new IllegalStateException();
			}
			try {
				return new ErrorTrackingOutputStream(this, new FileOutputStream(entry.getDirtyFile(index)));
			} catch (FileNotFoundException e) {
				entry.cache.directory.mkdirs();
				return new ErrorTrackingOutputStream(this, new FileOutputStream(entry.getDirtyFile(index)));
			}
		}
	}

	public void commit() throws IOException {
		if (hasErrors) {
			entry.cache.completeEdit(this, false);
			entry.cache.remove(entry.key);
		} else {
			entry.cache.completeEdit(this, true);
		}
	}

	public void abort() throws IOException {
		entry.cache.completeEdit(this, false);
	}
}
