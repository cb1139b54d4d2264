package com.symeto.tuzhong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The start command (README, "Starting the app"), not a test: starts the server stand-in, then the
 * launcher activity the manifest names, in Robolectric, and does the host's part and no more: it
 * runs the main looper and its timers, shows each screen the app starts, and once the screen has
 * settled prints the activity shown with its visible texts and writes a screenshot under target/.
 * It does so for a first run (fresh preferences) and for a later run in the same process.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
	/** The screen is settled when the app has started nothing new for this long. */
	private static final long QUIET_MS = 3000, LIMIT_MS = 60000;

	@Test
	public void start() throws IOException {
		StubServer server = StubServer.start();
		System.out.println("server stand-in listening on port " + server.getPort());
		show("first run", run());
		show("later run", run());
	}

	/** Starts the launcher activity and plays the system's part until the screen settles. */
	private Activity run() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		if (launch == null) {
			throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
		}
		Activity top = start(launch);
		long quietSince = System.currentTimeMillis(), end = quietSince + LIMIT_MS;
		while (System.currentTimeMillis() - quietSince < QUIET_MS && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Intent next;
			while ((next = shadowOf(app).getNextStartedActivity()) != null) {
				Activity started = start(next);
				if (started != null) {
					top = started;
				}
				quietSince = System.currentTimeMillis();
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return top;
	}

	/** Creates and shows the activity an intent names, as the system would; other intents are only reported. */
	@SuppressWarnings("unchecked")
	private static Activity start(Intent intent) {
		ComponentName c = intent.getComponent();
		if (c == null) {
			System.out.println("(the app sent " + intent + ", which the system would handle)");
			return null;
		}
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(c.getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void show(String run, Activity activity) throws IOException {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File("target/start-" + run.replace(' ', '-') + ".png").getAbsoluteFile();
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== " + run + ": " + activity.getClass().getName());
		StringBuilder texts = new StringBuilder();
		collect(decor, texts);
		System.out.print(texts);
		System.out.println("screenshot: " + png);
	}

	/** The visible texts, one a line; an empty input shows its hint, in brackets. */
	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView t = (TextView) view;
			if (t.getText().length() > 0) {
				out.append(t.getText()).append('\n');
			} else if (t.getHint() != null && t.getHint().length() > 0) {
				out.append('[').append(t.getHint()).append("]\n");
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
