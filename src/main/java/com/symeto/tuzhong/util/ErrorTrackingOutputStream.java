/*
 * Wraps an entry's output stream so that no write, flush or close throws; an IOException instead
 * sets the editor's hasErrors flag, which is the only trace the failure leaves.
 */
package com.symeto.tuzhong.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class ErrorTrackingOutputStream extends FilterOutputStream {

	final CacheEditor editor;

	ErrorTrackingOutputStream(CacheEditor editor, OutputStream out) {
		super(out);
		this.editor = editor;
	}

	@Override
	public void close() {
		try {
			out.close();
		} catch (IOException e) {
			editor.hasErrors = true;
		}
	}

	@Override
	public void flush() {
		try {
			out.flush();
		} catch (IOException e) {
			editor.hasErrors = true;
		}
	}

	@Override
	public void write(int oneByte) {
		try {
			out.write(oneByte);
		} catch (IOException e) {
			editor.hasErrors = true;
		}
	}

	@Override
	public void write(byte[] buffer, int offset, int length) {
		// Overridden to pass the whole range through at once instead of FilterOutputStream's
		// byte-by-byte default.
		try {
			out.write(buffer, offset, length);
		} catch (IOException e) {
			editor.hasErrors = true;
		}
	}
}
