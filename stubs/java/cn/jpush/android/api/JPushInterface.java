// Stand-in for JPush's cn.jpush.android.api.JPushInterface (JPush is served by no registry).
// Push is a device service and is not rebuilt: a push reaches the app as the system brings it,
// as an Intent with the actions and extras below to receiver.JPushReceiver. The calls here keep
// the state a test looks at: stopped and the tags; the others do nothing.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	private static volatile boolean stopped;
	private static volatile Set<String> tags = Collections.emptySet();
	private static volatile int timeoutsForTests;

	public static void init(Context context) {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void stopPush(Context context) {
		stopped = true;
	}

	public static void resumePush(Context context) {
		stopped = false;
	}

	// Keeps the tags and answers 0 (success) on the main thread; while a test has set timeouts,
	// answers 6002 (timed out) instead and keeps the tags it had.
	public static void setTags(Context context, Set<String> tags, final TagAliasCallback callback) {
		final Set<String> kept = Collections.unmodifiableSet(new LinkedHashSet<String>(tags));
		final int result;
		synchronized (JPushInterface.class) {
			result = timeoutsForTests > 0 ? 6002 : 0;
			if (result == 0) {
				JPushInterface.tags = kept;
			} else {
				timeoutsForTests--;
			}
		}
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.gotResult(result, null, kept);
				}
			});
		}
	}

	// For tests only: nothing in the app calls these. The next n setTags calls time out.
	public static synchronized void setTimeoutsForTests(int n) {
		timeoutsForTests = n;
	}

	// For tests only: the tags the device is tagged with now.
	public static Set<String> getTagsForTests() {
		return tags;
	}

	// For tests only: whether push is stopped now.
	public static boolean isStoppedForTests() {
		return stopped;
	}
}
