/*
 * Drives the start screens under Robolectric, with state reset by fresh() before each test. The
 * tests cover the guide pager on a first run, how it survives a recreation, and the LoginActivity
 * start-up. That start-up fills AppState with the token, about text and options, then logs in a
 * user saved in the database. Each test opens one activity and uses follow to take each next
 * screen the app starts, so the follow calls must come in the order the app starts those screens.
 */
package com.symeto.tuzhong.activity;

import static com.symeto.tuzhong.Drive.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.UserInfo;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.DatabaseHelper;
import com.symeto.tuzhong.util.UserdCarApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher and its first-run guide, the start-up handshake and auto-login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * Application cast to UserdCarApp; used as the Intent context and for the DatabaseHelper that
	 * seeds a saved user.
	 */
	private UserdCarApp app;

	@Before
	public void setUp() {
		// Resets shared state first, so the first-run guide and the empty AppState fields seen
		// below hold for every test; the returned server is not needed here.
		fresh();
		app = (UserdCarApp) RuntimeEnvironment.getApplication();
	}

	@Test
	public void firstRunShowsTheGuideThenLaterRunsGoStraightOn() {
		GuideActivity guide = open(GuideActivity.class, new Intent(app, GuideActivity.class));
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		pager.setCurrentItem(3);
		// The pager builds page fragments only once a page is selected, so the test waits for page
		// 3's view before clicking its image.
		until(() -> guide.pages.get(3).getView() != null);
		guide.pages.get(3).getView().findViewById(R.id.welcome_iamge).performClick();
		follow(WelcomeActivity.class);
		assertNotNull(follow(LoginActivity.class));

		// A second open in the same test finds no pages, so the guide remembers its first run and
		// goes straight on to WelcomeActivity.
		GuideActivity later = open(GuideActivity.class, new Intent(app, GuideActivity.class));
		assertEquals(0, later.pages.size());
		follow(WelcomeActivity.class);
	}

	@Test
	public void aRecreatedGuideStillLeadsOnFromItsLastPage() {
		org.robolectric.android.controller.ActivityController<GuideActivity> guide = org.robolectric.Robolectric
				.buildActivity(GuideActivity.class, new Intent(app, GuideActivity.class)).setup();
		((ViewPager) guide.get().findViewById(R.id.guide_viewpager)).setCurrentItem(3);
		until(() -> guide.get().pages.get(3).getView() != null);
		guide.recreate();
		follow(GuideActivity.class);
		// After recreate the fragment is looked up by the tag FragmentPagerAdapter gives each
		// page, "android:switcher:<pager id>:<position>", so the check is on the restored last
		// page rather than on the old pages list.
		android.support.v4.app.Fragment last = guide.get().getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.guide_viewpager + ":3");
		until(() -> last.getView() != null);
		assertTrue(last.getView().findViewById(R.id.welcome_iamge).hasOnClickListeners());
	}

	@Test
	public void handshakeGetsTokenVersionAboutAndOptionsThenLogsInTheSavedUser() {
		UserInfo saved = new UserInfo();
		saved.setMobilephone(DEALER);
		saved.setPassword(PASSWORD);
		// The user is saved before LoginActivity opens, so the handshake finds it and logs in
		// without the form.
		new DatabaseHelper(app).saveObject(saved);
		open(LoginActivity.class, new Intent(app, LoginActivity.class));
		follow(DealerMainPageActivity.class);
		assertFalse(AppState.token.isEmpty());
		assertFalse(AppState.aboutMessage.getAbout().isEmpty());
		assertNotNull(AppState.chooseMessage);
		assertEquals(2, AppState.userInfo.getIsdealer());
	}

	@Test
	public void autoLoginRefusesADealerNotYetApproved() {
		UserInfo saved = new UserInfo();
		saved.setMobilephone(UNAPPROVED_DEALER);
		saved.setPassword(PASSWORD);
		new DatabaseHelper(app).saveObject(saved);
		open(LoginActivity.class, new Intent(app, LoginActivity.class));
		// The unapproved dealer gets a refusal toast and AppState.userInfo stays null, so no home
		// page follows.
		toasts("该账号未通过审核");
		assertTrue(AppState.userInfo == null);
	}
}
