/*
 * Robolectric tests that drive the login, update check, registration, password reset and settings
 * screens through the Drive helpers against a StubServer. They check the results in
 * AppState.userInfo, in the UserInfo and Config rows of the local database, and in toasts, dialogs
 * and the JPush test hooks. setUp gives each test a new server, an empty user table and mounted
 * external storage; tearDown puts back the static update switches that some tests raise. The
 * private helpers at the end wrap multi-step flows. loginScreen waits for the start-up token;
 * register, verifyPhone and toProfile walk the registration pager from page 0 to page 2; opened,
 * returns and startedForResult replay activity results by hand.
 */
package com.symeto.tuzhong.activity;

import static com.symeto.tuzhong.Drive.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.Config;
import com.symeto.tuzhong.entity.UserInfo;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.DatabaseHelper;
import com.symeto.tuzhong.util.UserdCarApp;
import com.symeto.tuzhong.view.ViewPagerScroller;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import stubserver.StubServer;

/**
 * Log in, update, register, reset and change the password, settings.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * NEW_PHONE is a well-formed number the stub server has not registered, as the reset test's
	 * "not registered" toast shows. NEW_PASSWORD has six characters, the shortest length the
	 * password rules accept.
	 */
	private static final String NEW_PHONE = "13811112222", NEW_PASSWORD = "abc123";
	private UserdCarApp app;
	private DatabaseHelper db;
	/**
	 * Taken from fresh() in every setUp; tests use it to read SMS codes, approve dealers and stop
	 * answering.
	 */
	private StubServer server;
	/** The request of the screen last opened for a result. */
	private Intent request;

	@Before
	public void setUp() {
		server = fresh();
		app = (UserdCarApp) RuntimeEnvironment.getApplication();
		db = new DatabaseHelper(app);
		// With no saved user the login screen waits for typed credentials;
		// laterGoesOnWithTheInstalledVersion saves one on purpose to get past it.
		db.deleteAllOf(UserInfo.class);
		// the device has its card in
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() {
		// Both switches are static on StubServer, so they outlive the server instance and would
		// carry an update offer into the next test if left raised.
		StubServer.setVersionCode(-1);
		StubServer.setForceUpdate(-1);
	}

	// ---- log in

	@Test
	public void logInAsPersonalOrFlipTheCardAndLogInAsDealer() {
		LoginActivity login = loginScreen();
		type(login, R.id.et_account_number, PERSONAL);
		type(login, R.id.et_password, PASSWORD);
		tap(login, R.id.btn_login);
		follow(HomeMainActivity.class);
		// The same getter reads 1 for the personal account here and 2 for the dealer at the end of
		// this test.
		assertEquals(1, AppState.userInfo.getIsdealer());
		List<UserInfo> saved = db.findAllOf(UserInfo.class);
		assertEquals(PERSONAL, saved.get(0).getMobilephone());
		assertEquals(PASSWORD, saved.get(0).getPassword());
		// Gives the app time to register the push tag before the tag set is read.
		settle(100);
		assertTrue(JPushInterface.getTagsForTests().contains(PERSONAL));

		login = loginScreen();
		// The dealer account is only accepted on the flipped card, whose label then offers the way
		// back to the personal card.
		tap(login, "切换经销商账户");
		sees(login, "切换个人账户");
		type(login, R.id.et_account_number, DEALER);
		type(login, R.id.et_password, PASSWORD);
		tap(login, R.id.btn_login);
		follow(DealerMainPageActivity.class);
		assertEquals(2, AppState.userInfo.getIsdealer());
		// Still one row after a second login, so a new login replaces the saved user rather than
		// adding one.
		assertEquals(1, db.findAllOf(UserInfo.class).size());
	}

	@Test
	public void loginRefusesEmptyFieldsAndAWrongPassword() {
		LoginActivity login = loginScreen();
		tap(login, R.id.btn_login);
		toasts("请输入账号/手机号码");
		type(login, R.id.et_account_number, PERSONAL);
		tap(login, R.id.btn_login);
		toasts("请输入密码");
		type(login, R.id.et_password, "654321");
		tap(login, R.id.btn_login);
		toasts("账号密码错误");
		assertNull(AppState.userInfo);
		assertTrue(db.findAllOf(UserInfo.class).isEmpty());
	}

	@Test
	public void theCardMustMatchTheAccountAndADealerMustBeApproved() {
		LoginActivity login = loginScreen();
		type(login, R.id.et_account_number, DEALER);
		type(login, R.id.et_password, PASSWORD);
		tap(login, R.id.btn_login);
		toasts("这是经销商账号");
		tap(login, "切换经销商账户");
		sees(login, "切换个人账户");
		type(login, R.id.et_account_number, PERSONAL);
		tap(login, R.id.btn_login);
		toasts("这是个人账号");
		// The password typed above stays in its field, so only the account changes for this
		// attempt and the retry after approval.
		type(login, R.id.et_account_number, UNAPPROVED_DEALER);
		tap(login, R.id.btn_login);
		toasts("该账号未通过审核");
		assertNull(AppState.userInfo);

		server.approveDealer(UNAPPROVED_DEALER);
		// Approval on the server is enough; the same tap now gets through without retyping
		// anything.
		tap(login, R.id.btn_login);
		follow(DealerMainPageActivity.class);
	}

	@Test
	public void withoutATokenLoginAndRegistrationWait() {
		// With the server stopped the start-up token never arrives, so the test opens the screen
		// directly instead of using loginScreen, which would wait for that token.
		server.stop();
		LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
		toasts("您当前的网络不稳定，请重试");
		// Cleared so the assertion below sees the toast from the login tap, not the one shown at
		// start-up.
		ShadowToast.reset();
		type(login, R.id.et_account_number, PERSONAL);
		type(login, R.id.et_password, PASSWORD);
		tap(login, R.id.btn_login);
		assertEquals("您当前的网络不稳定，请重试", ShadowToast.getTextOfLatestToast());
		tap(login, R.id.btn_register);
		// Without a token the register button starts nothing.
		assertNull(nextIntent());
		assertNull(AppState.userInfo);
	}

	// ---- update

	@Test
	public void aRaisedServerVersionOffersTheUpdateThenDownloadsAndInstallsIt() {
		// Version code 2 against the installed 1.0 makes the start-up check offer an update.
		StubServer.setVersionCode(2);
		// 100 MB free gives the download room to install, unlike the 2 MB in the forced-update
		// test.
		storage(100);
		LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
		AlertDialog offer = dialog("检测到最新版本");
		assertTrue(shadowOf(offer).getMessage().toString().contains("当前版本：1.0\n最新版本：2.0"));
		press(offer, AlertDialog.BUTTON_POSITIVE);
		// After the download succeeds, confirming its dialog is what starts the install intent
		// checked below.
		press(dialog("下载成功"), AlertDialog.BUTTON_POSITIVE);
		Intent install = nextIntent();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals("app-update.apk", apk.getName());
		assertTrue(apk.length() > 0);
		// An update that isn't forced leaves the login screen running behind the installer.
		assertFalse(login.isFinishing());
	}

	@Test
	public void laterGoesOnWithTheInstalledVersion() {
		StubServer.setVersionCode(2);
		// The saved dealer lets the app go on to that dealer's home once the offer is declined.
		saveUser(DEALER, PASSWORD);
		open(LoginActivity.class, new Intent(app, LoginActivity.class));
		press(dialog("检测到最新版本"), AlertDialog.BUTTON_NEGATIVE);
		follow(DealerMainPageActivity.class);
		assertEquals(DEALER, AppState.userInfo.getMobilephone());
	}

	@Test
	public void aForcedUpdateHasNoLaterAndNeedsRoomToInstall() {
		StubServer.setVersionCode(2);
		StubServer.setForceUpdate(1);
		storage(2);
		LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
		AlertDialog offer = dialog("检测到最新版本");
		// A forced update hides the negative button, so there is no way to postpone it.
		assertEquals(View.GONE, offer.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		press(offer, AlertDialog.BUTTON_POSITIVE);
		// With only 2 MB free the login screen finishes with the low-storage toast and starts no
		// installer.
		until(login::isFinishing);
		assertEquals("手机内存不足，无法进行安装", ShadowToast.getTextOfLatestToast());
		assertNull(nextIntent());
	}

	// ---- register

	@Test
	public void registerAPersonalAccount() {
		RegActivity reg = register(UserType.PERSONAL);
		// Reads the pager's private scroller to check the screen replaced it with
		// ViewPagerScroller.
		assertTrue(scroller(reg.viewPager) instanceof ViewPagerScroller);
		toProfile(reg, NEW_PHONE);
		type(reg, R.id.register_inputNamePersonal, "小王");
		tap(reg, R.id.register_gender);
		// The gender choice opens as a PopupWindow; value 1 of its first NumberPicker gives "女",
		// and android.R.id.button1 confirms it.
		PopupWindow picker = shadowOf(app).getLatestPopupWindow();
		((NumberPicker) first(picker.getContentView(), NumberPicker.class)).setValue(1);
		picker.getContentView().findViewById(android.R.id.button1).performClick();
		assertEquals("女", ((TextView) reg.findViewById(R.id.register_gender)).getText().toString());
		tap(reg, "完成");
		follow(HomeMainActivity.class);
		assertEquals(NEW_PHONE, AppState.userInfo.getMobilephone());
		assertEquals("小王", AppState.userInfo.getName());
		assertEquals("女", AppState.userInfo.getSex());
		assertEquals(NEW_PASSWORD, db.findAllOf(UserInfo.class).get(0).getPassword());
	}

	@Test
	public void registrationChecksThePhoneThenTheCode() {
		RegActivity reg = register(UserType.PERSONAL);
		// Ten digits are refused before any request is sent.
		type(reg, R.id.phone_verify_inputPhone, "1381111222");
		tap(reg, "获取验证码");
		toasts("请输入正确的手机号码");
		type(reg, R.id.phone_verify_inputPhone, PERSONAL);
		tap(reg, "获取验证码");
		toasts("该手机号已注册");
		assertEquals("", server.smsCode(PERSONAL));

		type(reg, R.id.phone_verify_inputPhone, NEW_PHONE);
		tap(reg, "获取验证码");
		toasts("验证码已发送");
		String code = server.smsCode(NEW_PHONE);
		// While the countdown runs, the button shows seconds; a second tap during it leaves the
		// server's code unchanged.
		sees(reg, "秒");
		tap(reg, R.id.phone_verify_getCode);
		settle(300);
		assertEquals(code, server.smsCode(NEW_PHONE));
		// Appending a digit makes the code wrong, and the pager stays on page 0.
		type(reg, R.id.phone_verify_inputCode, code + "0");
		tap(reg, R.id.phone_verify_confirm);
		toasts("验证码错误");
		assertEquals(0, reg.viewPager.getCurrentItem());
	}

	@Test
	public void registrationPasswordRulesThenSkipTheProfile() {
		RegActivity reg = register(UserType.PERSONAL);
		verifyPhone(reg, NEW_PHONE);
		// The skip button is hidden on the password page and shows only on the personal profile
		// page.
		assertEquals(View.GONE, reg.findViewById(R.id.reg_skip).getVisibility());
		tap(reg, R.id.password_submit);
		toasts("密码不能为空");
		// Five and twenty-one characters fall outside 6 to 20; the third pair is valid in length
		// but differs.
		String[][] refused = {{"abc12", "abc12", "密码为6-20位"}, {"abcdefghij0123456789x", "abcdefghij0123456789x", "密码为6-20位"},
				{"abc123", "abc124", "密码不一致"}};
		for (String[] r : refused) {
			ShadowToast.reset();
			type(reg, R.id.password_inputPhone, r[0]);
			type(reg, R.id.password_inputConfirm, r[1]);
			tap(reg, R.id.password_submit);
			toasts(r[2]);
			assertEquals(1, reg.viewPager.getCurrentItem());
		}
		// Twenty characters, the upper bound, are accepted and move the pager to page 2.
		type(reg, R.id.password_inputPhone, "abcdefghij0123456789");
		type(reg, R.id.password_inputConfirm, "abcdefghij0123456789");
		tap(reg, R.id.password_submit);
		until(() -> reg.viewPager.getCurrentItem() == 2);
		tap(reg, "跳过");
		follow(HomeMainActivity.class);
		assertEquals(NEW_PHONE, AppState.userInfo.getMobilephone());
		// Skipping the profile logs in with an empty name.
		assertEquals("", AppState.userInfo.getName());
	}

	@Test
	public void registerADealerAccountThatWaitsForReview() throws Exception {
		RegActivity reg = register(UserType.DEALER);
		sees(reg, "经销商注册");
		toProfile(reg, "13911112222");
		// Dealers must fill in the profile: their page has no skip.
		assertEquals(View.GONE, reg.findViewById(R.id.reg_skip).getVisibility());
		dealerForm(reg, "sifang@example.com");
		pickCity(reg);
		picture(reg, R.id.register_idCardFrontPic);
		picture(reg, R.id.register_idCardBackPic);
		picture(reg, R.id.register_logoPic);
		picture(reg, R.id.register_licensePic);
		tap(reg, "提交审核");
		// Waits for the success dialog that carries the login button, not just any dialog.
		until(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_reg_success_login) != null);
		View again = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_reg_success_login);
		// Before approval the button only returns to the login screen, with no user logged in.
		again.performClick();
		follow(LoginActivity.class);
		assertNull(AppState.userInfo);

		server.approveDealer("13911112222");
		// The same dialog's button, clicked after approval, now logs the dealer in with the
		// company, city and uploaded picture paths saved at registration.
		again.performClick();
		follow(DealerMainPageActivity.class);
		assertEquals("四方车行", AppState.userInfo.getCompany());
		assertEquals("广州", AppState.userInfo.getCity());
		assertTrue(AppState.userInfo.getIdcard_frontpic().endsWith(".jpg"));
		assertTrue(AppState.userInfo.getBusiness_licence().endsWith(".jpg"));
	}

	@Test
	public void theDealerFormIsCheckedInOrder() throws Exception {
		RegActivity reg = register(UserType.DEALER);
		toProfile(reg, "13911112222");
		tap(reg, "提交审核");
		toasts("请输入姓名");
		dealerForm(reg, "sifang.example.com");
		tap(reg, "提交审核");
		toasts("请输入正确的联系邮箱");
		type(reg, R.id.register_inputEmail, "sifang@example.com");
		tap(reg, "提交审核");
		toasts("请选择所在地");
		pickCity(reg);
		tap(reg, "提交审核");
		toasts("请选择身份证图片");
		picture(reg, R.id.register_idCardFrontPic);
		tap(reg, "提交审核");
		toasts("请选择身份证背面图片");
	}

	// ---- reset and change the password

	@Test
	public void resetAForgottenPassword() {
		LoginActivity login = loginScreen();
		tap(login, "忘记密码");
		ForgetPwActivity forget = follow(ForgetPwActivity.class);
		type(forget, R.id.forget_pw_phone_edit, PERSONAL);
		tap(forget, "获取验证码");
		toasts("验证码已发送");
		// The code is read from the stub server, which records what it would have sent by SMS.
		type(forget, R.id.forget_pw_code_edit, server.smsCode(PERSONAL));
		tap(forget, "下一步");
		SetPwActivity set = follow(SetPwActivity.class);
		newPassword(set, "newpass1");
		toasts("密码修改成功");
		follow(LoginActivity.class);
		// Logging in with the new password on a fresh login screen proves the reset reached the
		// server.
		logsInWith(PERSONAL, "newpass1", HomeMainActivity.class);
	}

	@Test
	public void resetNeedsAPhoneItsCodeAndAnAccount() {
		tap(loginScreen(), "忘记密码");
		ForgetPwActivity forget = follow(ForgetPwActivity.class);
		type(forget, R.id.forget_pw_phone_edit, "12345");
		tap(forget, "获取验证码");
		toasts("请输入正确的手机号码");
		type(forget, R.id.forget_pw_phone_edit, NEW_PHONE);
		tap(forget, "获取验证码");
		toasts("验证码已发送");
		// The countdown starts at 59 seconds.
		sees(forget, "59秒");
		String first = server.smsCode(NEW_PHONE);
		// the countdown runs out: the button asks for a code again and works again
		forget.countdown = 1;
		// With the countdown set to 1 it ends on the next tick, and the label returns to asking
		// for a code.
		sees(forget, "获取验证码");
		ShadowToast.reset();
		tap(forget, "获取验证码");
		toasts("验证码已发送");
		// The first code stops being valid once a second one has been sent.
		type(forget, R.id.forget_pw_code_edit, first);
		tap(forget, "下一步");
		toasts("验证码错误");
		type(forget, R.id.forget_pw_code_edit, server.smsCode(NEW_PHONE));
		tap(forget, "下一步");
		SetPwActivity set = follow(SetPwActivity.class);
		newPassword(set, "newpass1");
		// An unregistered phone passes the code steps and is only refused when the new password is
		// sent; nothing opens after that.
		toasts("该手机号未注册");
		assertNull(nextIntent());
	}

	@Test
	public void theNewPasswordIsCheckedBeforeItIsSent() {
		// Started directly for PERSONAL, without going through the reset steps.
		SetPwActivity.start(loginScreen(), PERSONAL);
		SetPwActivity set = follow(SetPwActivity.class);
		String[][] refused = {{"", "", "密码不能为空"}, {"abc12", "abc12", "密码为6-20位"},
				{"abcdefghij0123456789x", "abcdefghij0123456789x", "密码为6-20位"}, {"abc123", "abc1234", "密码不一致"}};
		for (String[] r : refused) {
			ShadowToast.reset();
			type(set, R.id.password, r[0]);
			type(set, R.id.confirm_password, r[1]);
			tap(set, "确定");
			toasts(r[2]);
		}
		// Logging in with the old password afterwards shows that none of the refused attempts
		// changed it.
		settle(300);
		logsInWith(PERSONAL, PASSWORD, HomeMainActivity.class);
	}

	@Test
	public void dealerChangesThePasswordFromTheShopProfile() {
		DealerMainPageActivity home = login(DEALER, DealerMainPageActivity.class);
		tap(home, "我的");
		tap(home, R.id.shop_message_manager_layout);
		ShopMessageManagerActivity shop = follow(ShopMessageManagerActivity.class);
		tap(shop, R.id.password_layout);
		SetPwActivity set = follow(SetPwActivity.class);
		newPassword(set, "newpass1");
		toasts("密码修改成功");
		// Changed from the shop profile, the password screen just finishes and opens no login
		// screen.
		until(set::isFinishing);
		assertNull(nextIntent());
		logsInWith(DEALER, "newpass1", DealerMainPageActivity.class);
	}

	@Test
	public void aRecreatedRegistrationKeepsThePersonalForm() {
		tap(loginScreen(), R.id.btn_register);
		// A controller, not the activity, is needed so the screen can be recreated.
		org.robolectric.android.controller.ActivityController<RegActivity> reg = BrowseTest.next(RegActivity.class);
		verifyPhone(reg.get(), NEW_PHONE);
		reg.recreate();
		// FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
		// so this finds the profile page after recreation.
		android.support.v4.app.Fragment form = reg.get().getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.reg_viewpager + ":2");
		until(() -> form.getView() != null);
		// After recreation the personal form is still the one shown, and the dealer form stays
		// hidden.
		assertEquals(View.VISIBLE, form.getView().findViewById(R.id.register_personal).getVisibility());
		assertEquals(View.GONE, form.getView().findViewById(R.id.register_dealer).getVisibility());
	}

	// ---- settings

	@Test
	public void settingsTurnPushOffCheckTheVersionShowAboutAndLogOut() throws Exception {
		DealerMainPageActivity home = login(DEALER, DealerMainPageActivity.class);
		tap(home, "我的");
		tap(home, R.id.setting_layout);
		SetActivity settings = follow(SetActivity.class);
		// Switching push off stores pushMod 1 in the single Config row and stops JPush.
		tap(settings, "接收推送消息：开");
		sees(settings, "接收推送消息：关");
		assertEquals(1, db.findAllOf(Config.class).get(0).getPushMod());
		assertTrue(JPushInterface.isStoppedForTests());

		// the check clears the package an earlier update left in download/
		File left = new File(Environment.getExternalStorageDirectory(), "download/app-update.apk");
		left.getParentFile().mkdirs();
		assertTrue(left.createNewFile());
		// At the same version the check toasts that the app is up to date and deletes the leftover
		// package.
		tap(settings, R.id.mlayout);
		toasts("已是最新版本");
		assertFalse(left.exists());
		// push_layout is the row that opens AboutActivity here.
		tap(settings, R.id.push_layout);
		AboutActivity about = follow(AboutActivity.class);
		sees(about, "服务电话: 400-000-0000");
		sees(about, "当前版本: 1.0");
		sees(about, "二手车交易平台");

		// Logging out clears AppState.userInfo, the saved user row and, once settled, the push
		// tags.
		tap(settings, "退出登录");
		toasts("退出登录成功");
		follow(LoginActivity.class);
		assertNull(AppState.userInfo);
		assertTrue(db.findAllOf(UserInfo.class).isEmpty());
		settle(100);
		assertTrue(JPushInterface.getTagsForTests().isEmpty());
	}

	@Test
	public void pushIsOnUntilSwitchedOffAndTheSwitchIsKept() {
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		tap(home, "我的");
		// For a personal account, mileageTab is the entry that opens the settings.
		tap(home, R.id.mileageTab);
		SetActivity settings = follow(SetActivity.class);
		assertTrue(((ToggleButton) settings.findViewById(R.id.push_toggle_btn)).isChecked());
		// pushMod 0 with the toggle checked is the state before any switch.
		assertEquals(0, db.findAllOf(Config.class).get(0).getPushMod());
		assertFalse(JPushInterface.isStoppedForTests());
		tap(settings, R.id.push_toggle_btn);

		// Reopening the settings shows the switch state was kept in Config, not only on the old
		// screen.
		tap(home, R.id.mileageTab);
		settings = follow(SetActivity.class);
		assertFalse(((ToggleButton) settings.findViewById(R.id.push_toggle_btn)).isChecked());
		assertTrue(JPushInterface.isStoppedForTests());
		tap(settings, R.id.push_toggle_btn);
		// Switching back on updates the one Config row rather than adding a second.
		assertEquals(1, db.findAllOf(Config.class).size());
		assertEquals(0, db.findAllOf(Config.class).get(0).getPushMod());
		assertFalse(JPushInterface.isStoppedForTests());

		// the check from the settings offers a newer version too
		StubServer.setVersionCode(2);
		tap(settings, R.id.mlayout);
		AlertDialog offer = dialog("检测到最新版本");
		// An offer from the settings that isn't forced keeps its negative button.
		assertEquals(View.VISIBLE, offer.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
	}

	// ---- helpers

	/** The login screen once its start-up chain is done. */
	private LoginActivity loginScreen() {
		LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
		// The token arrives from the server during start-up; the 300 ms settle lets the remaining
		// start-up work finish before the test types.
		until(() -> !AppState.token.equals(""));
		settle(300);
		return login;
	}

	/** Logs in on a new login screen with no saved user, on the dealer card for a dealer's home. */
	private <A extends Activity> void logsInWith(String phone, String password, Class<A> home) {
		// Clearing the saved user keeps the new screen waiting, so the typed credentials are what
		// gets tested.
		db.deleteAllOf(UserInfo.class);
		LoginActivity login = loginScreen();
		if (home == DealerMainPageActivity.class) {
			tap(login, "切换经销商账户");
			sees(login, "切换个人账户");
		}
		type(login, R.id.et_account_number, phone);
		type(login, R.id.et_password, password);
		tap(login, R.id.btn_login);
		follow(home);
	}

	/**
	 * Only phone and password are set, which is enough for the app to log this user in without
	 * typing.
	 */
	private void saveUser(String phone, String password) {
		UserInfo user = new UserInfo();
		user.setMobilephone(phone);
		user.setPassword(password);
		db.saveObject(user);
	}

	private static Object scroller(ViewPager pager) {
		try {
			Field f = ViewPager.class.getDeclaredField("mScroller");
			f.setAccessible(true);
			return f.get(pager);
		} catch (ReflectiveOperationException e) {
			// A missing field becomes an AssertionError, failing the test instead of throwing a
			// checked exception.
			throw new AssertionError(e);
		}
	}

	/**
	 * Depth-first search in pre-order: v itself is returned if it matches, then each child subtree
	 * in turn; null when nothing in the tree matches.
	 */
	private static View first(View v, Class<?> type) {
		if (type.isInstance(v)) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = first(((ViewGroup) v).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Waits for a shown dialog with this title. */
	private static AlertDialog dialog(String title) {
		// One-element array, because the lambda cannot assign a local variable.
		AlertDialog[] found = new AlertDialog[1];
		until(() -> {
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				// Only AlertDialogs still showing count, so an earlier, dismissed dialog with the
				// same title is passed over.
				if (d instanceof AlertDialog && d.isShowing()
						&& title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
					found[0] = (AlertDialog) d;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	private static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Lets the work the click starts run before the caller goes on.
		settle(100);
	}

	/** The device's storage, with this many MB free. */
	private void storage(int freeMb) {
		File root = Environment.getExternalStorageDirectory();
		// Registers a mounted primary volume at the external storage root, so the app finds a
		// volume to measure.
		shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary", root,
				"storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED).build());
		// Blocks per MB is 1048576 divided by the shadow block size; with 4096-byte blocks that is
		// 256, so storage(2) registers 1024 total blocks and 512 free and available.
		int blocks = freeMb * (1024 * 1024 / ShadowStatFs.BLOCK_SIZE);
		ShadowStatFs.registerStats(root, blocks * 2, blocks, blocks);
	}

	/** The registration screen, opened from the login screen on the card of this type. */
	private RegActivity register(UserType type) {
		LoginActivity login = loginScreen();
		if (type == UserType.DEALER) {
			tap(login, "切换经销商账户");
			sees(login, "切换个人账户");
		}
		tap(login, R.id.btn_register);
		// The registration screen opens on the card that was showing on the login screen.
		return follow(RegActivity.class);
	}

	/** Step one: the phone, checked by the server, and the code of the SMS it sent. */
	private void verifyPhone(RegActivity reg, String phone) {
		type(reg, R.id.phone_verify_inputPhone, phone);
		tap(reg, "获取验证码");
		toasts("验证码已发送");
		type(reg, R.id.phone_verify_inputCode, server.smsCode(phone));
		tap(reg, R.id.phone_verify_confirm);
		// Waits for the pager to reach page 1, the password page, so callers can type there at
		// once.
		until(() -> reg.viewPager.getCurrentItem() == 1);
	}

	/** Steps one and two, up to the profile. */
	private void toProfile(RegActivity reg, String phone) {
		verifyPhone(reg, phone);
		type(reg, R.id.password_inputPhone, NEW_PASSWORD);
		type(reg, R.id.password_inputConfirm, NEW_PASSWORD);
		tap(reg, R.id.password_submit);
		// Page 2 holds the personal or dealer profile, depending on the card.
		until(() -> reg.viewPager.getCurrentItem() == 2);
	}

	private static void dealerForm(RegActivity reg, String email) {
		// Fills the five text fields in the order the form checks them; the email is a parameter
		// so a malformed one can be tried.
		type(reg, R.id.register_inputName, "李四");
		type(reg, R.id.register_inputCompany, "四方车行");
		type(reg, R.id.register_inputEmail, email);
		type(reg, R.id.register_inputAddress, "广州市天河区一路1号");
		type(reg, R.id.register_inputCardId, "440101199001011234");
	}

	private void pickCity(RegActivity reg) {
		tap(reg, R.id.register_city);
		// The city screen is started for a result, so it has to be opened and returned by hand.
		CityActivity city = opened(reg, CityActivity.class);
		// Province first, then a city in the sub list; the chosen city then appears on the form.
		tapItem((ListView) city.findViewById(R.id.cityListview), "广东");
		tapItem((ListView) city.findViewById(R.id.subCityLayout), "广州");
		returns(reg, city);
		assertEquals("广州", ((TextView) reg.findViewById(R.id.register_city)).getText().toString());
	}

	/** A picture slot, filled with a photo taken through ChooseImageActivity. */
	private void picture(RegActivity reg, int slot) throws Exception {
		tap(reg, slot);
		ChooseImageActivity chooser = opened(reg, ChooseImageActivity.class);
		// Installed after the chooser opens and before the photo button is tapped, so the capture
		// request can get an output Uri from it.
		MediaStoreProvider media = MediaStoreProvider.install();
		tap(chooser, R.id.choose_image_photo);
		ShadowActivity.IntentForResult camera = startedForResult(chooser, MediaStore.ACTION_IMAGE_CAPTURE);
		// the camera app writes the photo where it was asked to
		Uri target = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// A 64 by 48 JPEG written to the requested path stands for the camera's photo.
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(media.path(target)));
		// The result carries no data because the photo is already at the output Uri.
		shadowOf(chooser).receiveResult(camera.intent, Activity.RESULT_OK, null);
		// The chooser's own result then goes back to the registration form, filling the slot.
		returns(reg, chooser);
	}

	private static void newPassword(SetPwActivity set, String password) {
		type(set, R.id.password, password);
		type(set, R.id.confirm_password, password);
		tap(set, "确定");
	}

	/** Taps the row of a list that shows this text. */
	private static void tapItem(ListView list, String text) {
		// One-element array so the lambda can record the matched position.
		int[] at = {-1};
		until(() -> {
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				// Each row view is built fresh from the adapter and flattened; matching text +
				// "\n" needs a TextView whose text ends with text, so "广东" matches a row "广东\n".
				if (texts(list.getAdapter().getView(i, null, list)).contains(text + "\n")) {
					at[0] = i;
					return true;
				}
			}
			return false;
		});
		// The click goes to a newly built view for that position, with the adapter's id for it.
		list.performItemClick(list.getAdapter().getView(at[0], null, list), at[0], list.getAdapter().getItemId(at[0]));
		settle(100);
	}

	private static String texts(View v) {
		// Each TextView's text is followed by a newline, in pre-order; a row with TextViews "A"
		// and "B" gives "A\nB\n".
		StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			b.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return b.toString();
	}

	/** Shows the screen that caller asked a result of. */
	private <A extends Activity> A opened(Activity caller, Class<A> type) {
		// The request is kept in a field for returns, and the same intent opens the callee so it
		// gets the caller's extras.
		request = startedForResult(caller, type.getName()).intent;
		return open(type, request);
	}

	/** Hands the result of callee back to caller, as the system does when callee finishes. */
	private void returns(Activity caller, Activity callee) {
		// Uses the request stored by the last opened call, so each returns must follow its own
		// opened before another opened runs.
		until(callee::isFinishing);
		// The code and data the callee set when finishing are handed to the caller's
		// onActivityResult.
		shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
		settle(100);
	}

	/** The last request for a result to this activity class or action. */
	private static ShadowActivity.IntentForResult startedForResult(Activity caller, String target) {
		ShadowActivity.IntentForResult next, found = null;
		// Drains the whole queue and keeps the last match, by action or by component class name;
		// drained entries are gone for later calls.
		while ((next = shadowOf(caller).getNextStartedActivityForResult()) != null) {
			if (target.equals(next.intent.getAction()) || next.intent.getComponent() != null
					&& target.equals(next.intent.getComponent().getClassName())) {
				found = next;
			}
		}
		assertTrue("nothing asked for " + target, found != null);
		return found;
	}
}
