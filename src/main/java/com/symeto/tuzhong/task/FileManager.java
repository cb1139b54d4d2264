package com.symeto.tuzhong.task;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.symeto.tuzhong.util.AppState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The crash report: an uncaught exception is kept in a file; at the next start the report is
 * sent to the server (RequestRunnable) and FileDeleteHandler clears it once the server has it.
 */
public class FileManager implements Thread.UncaughtExceptionHandler {

	private static FileManager instance = new FileManager();

	Context context;

	Handler handler;

	private Thread.UncaughtExceptionHandler defaultHandler;

	private FileManager() {
	}

	public static FileManager getInstance() {
		return instance;
	}

	/**
	 * Keeps the reports of uncaught exceptions from now on, and sends the one kept last time.
	 */
	public void init(Context context) {
		this.context = context;
		handler = new FileDeleteHandler(this);
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
		String report = readReport();
		if (report != null) {
			// At a start no screen has read the server's address yet (LoginActivity does).
			if (AppState.baseUrl == null || AppState.baseUrl.length() == 0) {
				AppState.baseUrl = serverUrl();
			}
			new Thread(new RequestRunnable(this, report)).start();
		}
	}

	private String serverUrl() {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("appurl");
		} catch (Exception e) {
			return "";
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter text = new StringWriter();
		ex.printStackTrace(new PrintWriter(text));
		try {
			FileOutputStream out = new FileOutputStream(getReportFile());
			out.write(text.toString().getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
		}
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	File getReportFile() {
		return new File(context.getFilesDir(), "crash.log");
	}

	/**
	 * The report kept from an earlier run, or null.
	 */
	String readReport() {
		File file = getReportFile();
		if (!file.exists()) {
			return null;
		}
		try {
			FileInputStream in = new FileInputStream(file);
			byte[] data = new byte[(int) file.length()];
			int read = 0;
			while (read < data.length) {
				read += in.read(data, read, data.length - read);
			}
			in.close();
			return new String(data, "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	void showToast(Context context, String message) {
		new Thread(new ToastRunnable(this, context, message)).start();
	}
}
