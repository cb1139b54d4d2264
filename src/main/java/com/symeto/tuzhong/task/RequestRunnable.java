/*
 * Sends a BugReportRequest with the given bug code from a worker thread; fileManager.handler
 * receives the result.
 */
package com.symeto.tuzhong.task;

import android.os.Looper;

import com.symeto.tuzhong.util.RequestDispatcher;

class RequestRunnable implements Runnable {
	final FileManager fileManager;
	private final String bugCode;

	RequestRunnable(FileManager fileManager, String bugCode) {
		this.fileManager = fileManager;
		this.bugCode = bugCode;
	}

	@Override
	public void run() {
		// Looper.prepare gives this thread a message queue, and Looper.loop then blocks the thread
		// while it runs that queue.
		Looper.prepare();

		RequestDispatcher.sendRequest(new BugReportRequest(bugCode),
				fileManager.handler);

		Looper.loop();
	}
}
