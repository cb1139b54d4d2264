/*
 * Main home screen. It sets up a right-hand sliding filter menu holding FilterFragment2, adds
 * HomeTopFragment into fragment_container, and wires MainFootView with a tab listener. It
 * registers itself with UserdCarApp through pushActivity, and with AppState on each resume. A back
 * press needs a second press, while exitPending is set, before all activities are finished.
 */
package com.symeto.tuzhong.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.FilterChooseMessage;
import com.symeto.tuzhong.fragment.AppointmentFragment;
import com.symeto.tuzhong.fragment.FilterFragment2;
import com.symeto.tuzhong.fragment.HomeTopFragment;
import com.symeto.tuzhong.fragment.MessageFragment;
import com.symeto.tuzhong.fragment.UserCenterFragment;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.UserdCarApp;
import com.symeto.tuzhong.view.MainFootView;

public class HomeMainActivity extends SlidingFragmentActivity {
	/**
	 * Static so toggleMenu can be called without an instance. It holds the menu of the latest
	 * instance to run initSlidingMenu.
	 */
	private static SlidingMenu slidingMenu;
	public UserdCarApp app;
	FilterFragment2 menuFragment;
	com.symeto.tuzhong.fragment.HomeTopFragment homeFragment;
	AppointmentFragment mainFragment;
	MessageFragment carFragment;
	UserCenterFragment adFragment;
	boolean exitPending;
	private FilterChooseMessage filterMessage;

	public static void toggleMenu() {
		slidingMenu.toggle();
	}

	private void initSlidingMenu() {
		slidingMenu = getSlidingMenu();
		slidingMenu.setMode(SlidingMenu.RIGHT);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);
		// onCreate creates filterMessage just before calling this method, and FilterFragment2
		// receives that shared object together with the menu.
		menuFragment = new FilterFragment2(filterMessage, slidingMenu);
		setBehindContentView(R.layout.sliding_menu);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.sliding_menu, menuFragment);
		transaction.commit();
	}

	/**
	 * Receives message 0, which exitOnDoubleBack posts two seconds after the first back press.
	 */
	private Handler handler = new HomeHandler(this);

	public void exitOnDoubleBack() {
		if (!exitPending) {
			exitPending = true;

			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			handler.sendEmptyMessageDelayed(0, 2000);
		} else {
			app.finishAllActivities();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_page);
		app = (UserdCarApp) getApplication();
		app.pushActivity(this);
		filterMessage = new FilterChooseMessage();
		initSlidingMenu();
		MainFootView footer = (MainFootView) findViewById(R.id.main_footer);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		homeFragment = (HomeTopFragment) fm
				.findFragmentByTag("home");
		// The "home" fragment is added only when the manager does not already hold one, so
		// recreation does not stack a second copy.
		if (homeFragment == null) {
			homeFragment = new HomeTopFragment();
			transaction.add(R.id.fragment_container, homeFragment, "home");
		} else {
			System.out.println("buyCarfragment不为空");
		}

		footer.setCurrentTab(0);
		HomeMainTabListener listener = new HomeMainTabListener(this);
		footer.setListener(listener);
		transaction.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitOnDoubleBack();
			// Returning false without calling super leaves out the default back action, so
			// exitOnDoubleBack alone decides whether to exit.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppState.setActivity(HomeMainActivity.this);
	}

}
