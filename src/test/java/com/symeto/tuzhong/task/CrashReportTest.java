/*
 * Exercises the app's crash report file. An exception left uncaught on a thread writes the file.
 * Running the application's onCreate again through restart() sends the report to the stub server
 * and deletes the file once it is accepted. Tests poll the reports the server received and whether
 * the file exists, covering a server that is down and an empty report that is refused.
 */
package com.symeto.tuzhong.task;

import static com.symeto.tuzhong.Drive.*;
import static org.junit.Assert.*;

import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.UserdCarApp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The crash report: kept in a file, sent at the next start, cleared once the server has it. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
	private UserdCarApp app;
	private File report;

	@Before
	public void setUp() {
		fresh();
		app = (UserdCarApp) RuntimeEnvironment.getApplication();
		// The same file the app writes reports to, taken from its FileManager.
		report = FileManager.getInstance().getReportFile();
	}

	/** The app starts again: a new process knows no server address until a screen reads it. */
	private void restart() {
		AppState.baseUrl = "";
		app.onCreate();
	}

	private static void crash(String message) throws InterruptedException {
		// The exception is left uncaught on its own thread so the app's default handler sees it;
		// join waits until that handler has finished on the dying thread.
		Thread worker = new Thread(() -> {
			throw new IllegalStateException(message);
		});
		worker.start();
		worker.join();
	}

	private void write(String text) throws Exception {
		// Overwrites the report with the given text, without a crash.
		FileOutputStream out = new FileOutputStream(report);
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	@Test
	public void aCrashIsReportedAtTheNextStartAndThenCleared() throws Exception {
		StubServer server = StubServer.start();
		crash("刹车失灵");
		assertTrue(report.exists());
		restart();
		// One report reaches the server, carrying the exception's class and message.
		until(() -> server.getBugReports().length == 1);
		assertTrue(server.getBugReports()[0].contains("java.lang.IllegalStateException: 刹车失灵"));
		until(() -> !report.exists());
		toasts("删除文件");
		restart(); // nothing left to send
		settle(500);
		// Still one: the deleted file gives nothing to send.
		assertEquals(1, server.getBugReports().length);
	}

	@Test
	public void theReportStaysWhileTheServerIsUnreachableOrRefusesIt() throws Exception {
		// Nothing is listening, so the send fails and the file must stay.
		StubServer.start().stop();
		write("");
		restart();
		settle(1000);
		assertTrue(report.exists());
		StubServer server = StubServer.start();
		restart(); // an empty report is refused
		settle(1000);
		assertTrue(report.exists());
		// Neither the failed nor the refused send reached the server's list.
		assertEquals(0, server.getBugReports().length);
		write("java.lang.NullPointerException\n\tat com.symeto.tuzhong.activity.LoginActivity.onCreate");
		restart();
		until(() -> !report.exists());
		// Only the non-empty report is received, with its text exactly as written.
		assertEquals(Arrays.asList("java.lang.NullPointerException\n\tat com.symeto.tuzhong.activity.LoginActivity.onCreate"),
				Arrays.asList(server.getBugReports()));
	}
}
