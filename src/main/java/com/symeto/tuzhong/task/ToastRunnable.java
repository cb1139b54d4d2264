/*
 * Shows a long toast with the given message by posting it to the main thread, so run can be called
 * from any thread.
 */
package com.symeto.tuzhong.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

class ToastRunnable implements Runnable {
	final FileManager fileManager;
	private final String message;

	/**
	 * This is the context handed to Toast.makeText; it is held until the posted runnable runs.
	 */
	private final Context context;

	ToastRunnable(FileManager fileManager, Context context, String message) {
		this.fileManager = fileManager;
		this.context = context;
		this.message = message;
	}

	@Override
	public void run() {
		// Toast needs a Looper, so it is shown from the main thread's looper.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			}
		});
	}
}
