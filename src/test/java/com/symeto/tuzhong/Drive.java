package com.symeto.tuzhong;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.symeto.tuzhong.activity.DealerMainPageActivity;
import com.symeto.tuzhong.activity.LoginActivity;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.DatabaseHelper;
import com.symeto.tuzhong.util.UserdCarApp;
import com.symeto.tuzhong.entity.UserInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Runs the app the way a user does: the server stand-in answers, the main looper and its timers
 * run while the app's background requests come back, screens are followed as the app starts them.
 */
public final class Drive {
	/** Seed accounts of the server stand-in (password 123456). */
	public static final String PERSONAL = "13800000001", CERTIFIED = "13800000002", DEALER = "13900000003",
			UNAPPROVED_DEALER = "13900000004", SALESMAN = "13700000005", PASSWORD = "123456";

	private Drive() {
	}

	/** Starts the server stand-in from its seed and forgets the last test's session. */
	public static StubServer fresh() {
		StubServer.start().stop();
		AppState.userInfo = null;
		AppState.token = "";
		return StubServer.start();
	}

	/** Runs the main looper, timers included, until the condition holds (at most 15 s of real time). */
	public static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the app run for a while (e.g. until replies that change nothing visible are in). */
	public static void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		until(() -> System.currentTimeMillis() >= end);
	}

	/** The next screen the app started, created and shown as the system would. */
	public static Intent nextIntent() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Waits for the app to start an activity of this class and shows it. */
	@SuppressWarnings("unchecked")
	public static <A extends Activity> A follow(Class<A> type) {
		Intent[] next = new Intent[1];
		until(() -> {
			Intent i;
			while ((i = nextIntent()) != null) {
				if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
					next[0] = i;
					return true;
				}
			}
			return false;
		});
		return Robolectric.buildActivity(type, next[0]).setup().get();
	}

	/** Shows an activity the way the app starts it, with this intent. */
	public static <A extends Activity> A open(Class<A> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Every visible text on the screen, one per line. */
	public static String screen(Activity activity) {
		StringBuilder out = new StringBuilder();
		collect(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** Waits until the app's latest toast shows this text. */
	public static void toasts(String text) {
		until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Waits until the screen shows this text. */
	public static void sees(Activity activity, String text) {
		until(() -> screen(activity).contains(text));
	}

	/** The visible view showing exactly this text. */
	public static View find(Activity activity, String text) {
		View found = find(activity.getWindow().getDecorView(), text);
		assertNotNull("no view shows " + text + " in\n" + screen(activity), found);
		return found;
	}

	/** The visible view under this one showing exactly this text, or null. */
	public static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static void tap(Activity activity, String text) {
		find(activity, text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Logs in on the login screen with a seed account, as a user does, and returns the home screen
	 * the app opens.
	 */
	public static <A extends Activity> A login(String phone, Class<A> home) {
		new DatabaseHelper((UserdCarApp) RuntimeEnvironment.getApplication()).deleteAllOf(UserInfo.class);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		until(() -> !AppState.token.equals(""));
		settle(300);
		if (home == DealerMainPageActivity.class) {
			// the card flips to the dealer account first
			tap(login, R.id.tv_register);
			until(() -> screen(login).contains("切换个人账户"));
		}
		type(login, R.id.et_account_number, phone);
		type(login, R.id.et_password, PASSWORD);
		tap(login, R.id.btn_login);
		return follow(home);
	}

	/** Every visible text under this view, one per line. */
	public static String screen(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static <V extends View> V first(View view, Class<V> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				V found = first(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static PopupWindow shownPopup() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue("no picker shown", popup != null && popup.isShowing());
		return popup;
	}

	/** Turns the wheel of the options picker just shown (view.pickerview.OptionsPicker) to this label and confirms. */
	public static void pick(String label) {
		PopupWindow popup = shownPopup();
		NumberPicker wheel = first(popup.getContentView(), NumberPicker.class);
		int option = java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(label);
		assertTrue("no option " + label, option >= 0);
		wheel.setValue(option);
		popup.getContentView().findViewById(android.R.id.button1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Turns the wheels of the date picker just shown (view.pickerview.DatePicker) to this day and confirms. */
	public static void pickDate(int year, int month, int day) {
		PopupWindow popup = shownPopup();
		first(popup.getContentView(), android.widget.DatePicker.class).updateDate(year, month - 1, day);
		popup.getContentView().findViewById(android.R.id.button1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Hands a screen the result of the screen of this class it last started for a result, as the
	 * system does when that screen finishes.
	 */
	public static void answer(Activity from, Class<? extends Activity> started, int resultCode, Intent data) {
		shadowOf(from).receiveResult(new Intent(from, started), resultCode, data);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the row of a list (or expandable list) that shows this text, as a finger on the row does. */
	public static void tapItem(Activity activity, String text) {
		View row = find(activity, text);
		while (!(row.getParent() instanceof AdapterView)) {
			row = (View) row.getParent();
		}
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Touches the text as a finger does: the click goes to the text's view or, when that view
	 * takes no clicks, to the nearest enclosing view that does (a row, a panel).
	 */
	public static void press(Activity activity, String text) {
		View v = find(activity, text);
		while (!v.isClickable() && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The dialog the app showed last (null when none is showing). */
	public static android.app.Dialog dialog() {
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	/** Every visible text of a dialog, one per line. */
	public static String screen(android.app.Dialog dialog) {
		return screen(dialog.getWindow().getDecorView());
	}

	public static void tap(android.app.Dialog dialog, String text) {
		View found = find(dialog.getWindow().getDecorView(), text);
		assertNotNull("no view shows " + text + " in\n" + screen(dialog), found);
		found.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void type(android.app.Dialog dialog, int id, String text) {
		((EditText) dialog.findViewById(id)).setText(text);
	}
}
