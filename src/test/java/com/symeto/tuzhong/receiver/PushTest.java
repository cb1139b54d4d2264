/*
 * Checks the app's push receiver by sending broadcasts with the push library's actions and extras.
 * The running tasks are set by hand, and they decide what opening a notification starts. Tag sets
 * read back through the library's test hooks show what the app registered: the dealer's phone
 * after login, plus a car id while that car's auction screen is open. started() runs the main
 * looper and takes the next started intent, so each check sees what the latest push launched.
 * setTimeoutsForTests makes tag calls time out a given number of times and is reset after each
 * test.
 */
package com.symeto.tuzhong.receiver;

import static com.symeto.tuzhong.Drive.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.DealerMainPageActivity;
import com.symeto.tuzhong.activity.GuideActivity;
import com.symeto.tuzhong.activity.HomeMainActivity;
import com.symeto.tuzhong.activity.LoginActivity;
import com.symeto.tuzhong.activity.MainPageType;
import com.symeto.tuzhong.activity.MyMsgActivity;
import com.symeto.tuzhong.activity.ReportsActivity;
import com.symeto.tuzhong.util.AppState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Push: registration, the live auction price, notifications received and opened, tags. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private Context app;

	@Before
	public void setUp() {
		fresh();
		app = RuntimeEnvironment.getApplication();
		JPushInterface.setTags(app, new LinkedHashSet<String>(), null); // a device not tagged yet
	}

	@After
	public void tearDown() {
		// Clears forced tag timeouts so the next test starts with tag calls that succeed.
		JPushInterface.setTimeoutsForTests(0);
	}

	/** Delivers a push as the push service does: its action and extras, to the app's receiver. */
	private void push(String action, String extra) {
		Intent intent = new Intent(action);
		intent.setPackage(app.getPackageName());
		intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
		// The notification id and alert fill the extras a real notification carries; the tests
		// vary only the action and the extra JSON.
		intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
		intent.putExtra(JPushInterface.EXTRA_ALERT, "您有一条新消息");
		app.sendBroadcast(intent);
		settle(100);
	}

	/** The tasks the system reports, each by its top screen (the first is in front). */
	private void tasks(ComponentName... tops) {
		// Replaces the task list the activity manager reports; the tests below vary only this list
		// to steer what opening a notification starts.
		List<ActivityManager.RunningTaskInfo> list = new ArrayList<>();
		for (ComponentName top : tops) {
			ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
			task.topActivity = top;
			list.add(task);
		}
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(list);
	}

	private ComponentName top(Class<?> type) {
		return new ComponentName(app, type);
	}

	/**
	 * A top screen from outside the app, for cases where another app is in front.
	 */
	private static final ComponentName LAUNCHER = new ComponentName("com.android.launcher", "com.android.launcher.Launcher");

	private Intent started() {
		// Runs pending main-thread work first so a start posted by the receiver is recorded;
		// returns null when nothing was started.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return nextIntent();
	}

	private static int icon(Activity activity) {
		ImageView view = (ImageView) activity.findViewById(R.id.common_dot_image);
		// Reads which drawable resource the dot image was created from, so the read and unread
		// icons can be told apart.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void aNotificationLightsTheMessageIconAndOpeningItShowsTheMessages() {
		DealerMainPageActivity home = login(DEALER, DealerMainPageActivity.class);
		// The dot image belongs to the loaded home content, so the test waits for it before
		// reading the icon.
		until(() -> home.findViewById(R.id.common_dot_image) != null);
		assertEquals(R.drawable.dealer_quick_menu_msg_icon, icon(home));
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"flag\":\"0\"}");
		assertEquals(R.drawable.dealer_quick_menu_msg_unread_icon, icon(home));
		// With the dealer home screen in front, opening the notification goes to the messages.
		tasks(top(DealerMainPageActivity.class));
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"flag\":\"0\"}");
		follow(MyMsgActivity.class);
	}

	@Test
	public void theLivePriceReachesTheAuctionShownThroughItsTag() {
		DealerMainPageActivity home = login(DEALER, DealerMainPageActivity.class);
		// Login tags the device with the dealer's phone; the wait ends only on exactly that one
		// tag.
		until(() -> JPushInterface.getTagsForTests().equals(new LinkedHashSet<>(Arrays.asList(DEALER))));
		ReportsActivity.launch(home, 201, MainPageType.CURRENT_AUCTION);
		// Robolectric records started intents without creating the activity, so the car screen is
		// built from the intent launch() started.
		ActivityController<ReportsActivity> auction = Robolectric.buildActivity(ReportsActivity.class, started()).setup();
		sees(auction.get(), "最高价: 12.80万");
		// The open live auction adds its car id 201 as a tag beside the dealer's.
		assertEquals(new LinkedHashSet<>(Arrays.asList(DEALER, "201")), JPushInterface.getTagsForTests());
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"carid\":\"202\",\"price\":\"20.0\"}");
		// A price for car 202 must not reach the screen showing 201.
		assertFalse(screen(auction.get()).contains("20.0"));
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"carid\":\"201\",\"price\":\"13.5\"}");
		sees(auction.get(), "最高价: 13.5万");
		auction.pause().stop().destroy();
		// Destroying the screen drops the car tag and leaves the dealer's.
		until(() -> JPushInterface.getTagsForTests().equals(new LinkedHashSet<>(Arrays.asList(DEALER))));
	}

	@Test
	public void openingANotificationGoesToLoginTheMessagesOrTheStartByTheAppsState() {
		String note = "{\"flag\":\"0\"}";
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, note); // nobody logged in
		// With nobody logged in, opening goes to login in a new task and passes the push JSON on.
		Intent login = started();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertEquals(note, login.getStringExtra(JPushInterface.EXTRA_EXTRA));

		login(PERSONAL, HomeMainActivity.class);
		settle(300);
		// Drains intents left from the login so the next started() sees only what the push starts.
		while (nextIntent() != null) {
		}
		// The launcher is in front with the app's home screen behind it, so the messages start in
		// a new task.
		tasks(LAUNCHER, top(HomeMainActivity.class)); // the app behind another one
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, note);
		Intent messages = started();
		assertEquals(MyMsgActivity.class.getName(), messages.getComponent().getClassName());
		assertTrue((messages.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// Only the launcher is listed, so the app starts from the guide screen with the push JSON.
		tasks(LAUNCHER); // no screen of the app left
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, note);
		Intent guide = started();
		assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
		assertEquals(note, guide.getStringExtra(JPushInterface.EXTRA_EXTRA));

		// The messages are already in front, so nothing new is started.
		tasks(top(MyMsgActivity.class)); // the messages already in front
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, note);
		assertNull(started());
		tasks(top(HomeMainActivity.class)); // another kind of notification opens nothing
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"flag\":\"1\"}");
		assertNull(started());

		// A registration id broadcast must start nothing and leave the user's messinfo at 0.
		Intent registration = new Intent(JPushInterface.ACTION_REGISTRATION_ID).setPackage(app.getPackageName());
		app.sendBroadcast(registration.putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "0a1b2c"));
		settle(100);
		assertNull(started());
		assertEquals(0, AppState.userInfo.getMessinfo());
	}

	@Test
	public void tagsAreRetriedWhileTheyTimeOutAndNotWithoutANetwork() {
		JPushInterface.setTimeoutsForTests(10); // the login's ten tries all time out
		DealerMainPageActivity home = login(DEALER, DealerMainPageActivity.class);
		settle(500);
		// With every try timing out, no tag set is stored.
		assertTrue(JPushInterface.getTagsForTests().isEmpty());

		// With nine timeouts, the try after them succeeds, and the dealer and car tags arrive
		// together.
		JPushInterface.setTimeoutsForTests(9); // the tenth try goes through
		ReportsActivity.launch(home, 201, MainPageType.CURRENT_AUCTION);
		ActivityController<ReportsActivity> auction = Robolectric.buildActivity(ReportsActivity.class, started()).setup();
		until(() -> JPushInterface.getTagsForTests().equals(new LinkedHashSet<>(Arrays.asList(DEALER, "201"))));

		ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both Wi-Fi and mobile are reported as disconnected, so the app sees no network.
		for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE }) {
			shadowOf(network).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
		JPushInterface.setTimeoutsForTests(1);
		// Leaving the screen without a network only toasts; the tags still hold 201, so no removal
		// got through.
		auction.pause().stop().destroy();
		toasts("请检查网络连接状态");
		assertEquals(new LinkedHashSet<>(Arrays.asList(DEALER, "201")), JPushInterface.getTagsForTests());
	}
}
