package com.symeto.tuzhong.activity;

import static com.symeto.tuzhong.Drive.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.UserInfo;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.DatabaseHelper;
import com.symeto.tuzhong.util.UserdCarApp;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import stubserver.StubServer;

/** J3-J9: log in, update, register, reset and change the password, settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private UserdCarApp app;
	/** The request of the screen opened for a result. */
	private Intent request;

	@Before
	public void setUp() {
		fresh();
		app = (UserdCarApp) RuntimeEnvironment.getApplication();
		new DatabaseHelper(app).deleteAllOf(UserInfo.class);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** The login screen once its start-up chain is done. */
	private LoginActivity loginScreen() {
		LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
		until(() -> !AppState.token.equals(""));
		settle(300);
		return login;
	}

	private void toast(String text) {
		until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void logInAsPersonalOrFlipTheCardAndLogInAsDealer() {
		LoginActivity login = loginScreen();
		type(login, R.id.et_account_number, PERSONAL);
		type(login, R.id.et_password, PASSWORD);
		tap(login, R.id.btn_login);
		follow(HomeMainActivity.class);
		assertEquals(1, AppState.userInfo.getIsdealer());

		login = loginScreen();
		tap(login, "切换经销商账户");
		sees(login, "切换个人账户");
		type(login, R.id.et_account_number, DEALER);
		type(login, R.id.et_password, PASSWORD);
		tap(login, R.id.btn_login);
		follow(DealerMainPageActivity.class);
		assertEquals(2, AppState.userInfo.getIsdealer());
	}

	/** Waits for a shown dialog with this title. */
	private static AlertDialog dialog(String title) {
		AlertDialog[] found = new AlertDialog[1];
		until(() -> {
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				if (d instanceof AlertDialog && d.isShowing() && title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
					found[0] = (AlertDialog) d;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	/** Taps a dialog's button. */
	private static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		settle(100);
	}

	/** The device's storage, with this many MB free. */
	private void storage(int freeMb) {
		File root = Environment.getExternalStorageDirectory();
		shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(
				new StorageVolumeBuilder("primary", root, "storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED).build());
		int blocks = freeMb * (1024 * 1024 / ShadowStatFs.BLOCK_SIZE);
		ShadowStatFs.registerStats(root, blocks * 2, blocks, blocks);
	}

	@Test
	public void aRaisedServerVersionOffersTheUpdateThenDownloadsAndInstallsIt() {
		StubServer.setVersionCode(2);
		storage(100);
		LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
		AlertDialog offer = dialog("检测到最新版本");
		System.out.println("MSG " + shadowOf(offer).getMessage());
		press(offer, AlertDialog.BUTTON_POSITIVE);
		press(dialog("下载成功"), AlertDialog.BUTTON_POSITIVE);
		Intent install = shadowOf(login).getNextStartedActivity();
		System.out.println("INSTALL " + install + " TOAST " + ShadowToast.getTextOfLatestToast());
		System.out.println("VOLS " + java.util.Arrays.toString(new com.symeto.tuzhong.util.StorageUtils().getVolumePaths(login)) + " EXT " + android.os.Environment.getExternalStorageDirectory());
	}

	@Test
	public void registerAPersonalAccount() {
		String phone = "13811112222";
		LoginActivity login = loginScreen();
		tap(login, R.id.btn_register);
		RegActivity reg = follow(RegActivity.class);
		type(reg, R.id.phone_verify_inputPhone, phone);
		tap(reg, "获取验证码");
		toast("验证码已发送");
		sees(reg, "秒");
		type(reg, R.id.phone_verify_inputCode, StubServer.start().smsCode(phone));
		tap(reg, R.id.phone_verify_confirm);
		settle(1000);
		System.out.println("PAGE " + reg.viewPager.getCurrentItem() + " scroller " + reg.viewPager.getClass());
		type(reg, R.id.password_inputPhone, "abc123");
		type(reg, R.id.password_inputConfirm, "abc123");
		tap(reg, R.id.password_submit);
		settle(1000);
		System.out.println("PAGE " + reg.viewPager.getCurrentItem());
		System.out.println("SCREEN " + screen(reg));
		type(reg, R.id.register_inputNamePersonal, "小王");
		tap(reg, R.id.register_gender);
		PopupWindow picker = shadowOf(app).getLatestPopupWindow();
		((NumberPicker) find(picker.getContentView(), NumberPicker.class)).setValue(1);
		picker.getContentView().findViewById(android.R.id.button1).performClick();
		tap(reg, "完成");
		HomeMainActivity home = follow(HomeMainActivity.class);
		System.out.println("USER " + AppState.userInfo.getMobilephone() + " " + AppState.userInfo.getName() + " " + AppState.userInfo.getSex());
	}

	private static View find(View v, Class<?> type) {
		if (type.isInstance(v)) return v;
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View f = find(((ViewGroup) v).getChildAt(i), type); if (f != null) return f; }
		return null;
	}

	/** Taps the row of a list that shows this text. */
	private static void tapItem(ListView list, String text) {
		until(() -> list.getAdapter() != null && position(list, text) >= 0);
		int i = position(list, text);
		list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
		settle(100);
	}

	private static int position(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (row instanceof TextView ? ((TextView) row).getText().toString().equals(text) : texts(row).contains(text + "\n")) {
				return i;
			}
		}
		return -1;
	}

	private static String texts(View v) {
		if (v instanceof TextView) return ((TextView) v).getText() + "\n";
		StringBuilder b = new StringBuilder();
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
		return b.toString();
	}

	/** Answers a screen's request for a result with the result of the screen it opened, as the system does. */
	private <A extends Activity> A opened(Activity caller, Class<A> type) {
		request = startedForResult(caller, type.getName()).intent;
		return open(type, request);
	}

	private void returns(Activity caller, Activity callee) {
		until(callee::isFinishing);
		shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
		settle(100);
	}

	/** The last request for a result to this activity class or action. */
	private static ShadowActivity.IntentForResult startedForResult(Activity caller, String target) {
		ShadowActivity.IntentForResult next, found = null;
		while ((next = shadowOf(caller).getNextStartedActivityForResult()) != null) {
			if (target.equals(next.intent.getAction()) || next.intent.getComponent() != null && target.equals(next.intent.getComponent().getClassName())) {
				found = next;
			}
		}
		assertTrue("nothing asked for " + target, found != null);
		return found;
	}

	/**
	 * The system's media store, as far as handing a file to the camera uses it: a scanned file
	 * gets a content uri that names it.
	 */
	public static class MediaStoreProvider extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file?path=" + Uri.encode(arg)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** A photo taken with the camera app, which writes it where ChooseImageActivity asked. */
	private void takePhoto(ChooseImageActivity chooser) throws IOException {
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		tap(chooser, R.id.choose_image_photo);
		ShadowActivity.IntentForResult camera = startedForResult(chooser, MediaStore.ACTION_IMAGE_CAPTURE);
		Uri target = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(target.getQueryParameter("path")));
		shadowOf(chooser).receiveResult(camera.intent, Activity.RESULT_OK, null);
	}

	private void picture(RegActivity reg, int slot) throws IOException {
		tap(reg, slot);
		ChooseImageActivity chooser = opened(reg, ChooseImageActivity.class);
		takePhoto(chooser);
		returns(reg, chooser);
	}

	@Test
	public void registerADealerAccountThatWaitsForReview() throws IOException {
		String phone = "13911112222";
		LoginActivity login = loginScreen();
		tap(login, "切换经销商账户");
		sees(login, "切换个人账户");
		tap(login, R.id.btn_register);
		RegActivity reg = follow(RegActivity.class);
		type(reg, R.id.phone_verify_inputPhone, phone);
		tap(reg, "获取验证码");
		toast("验证码已发送");
		type(reg, R.id.phone_verify_inputCode, StubServer.start().smsCode(phone));
		tap(reg, R.id.phone_verify_confirm);
		type(reg, R.id.password_inputPhone, "abc123");
		type(reg, R.id.password_inputConfirm, "abc123");
		tap(reg, R.id.password_submit);
		settle(1000);
		type(reg, R.id.register_inputName, "李四");
		type(reg, R.id.register_inputCompany, "四方车行");
		type(reg, R.id.register_inputEmail, "sifang@example.com");
		type(reg, R.id.register_inputAddress, "广州市天河区一路1号");
		type(reg, R.id.register_inputCardId, "440101199001011234");
		tap(reg, R.id.register_city);
		CityActivity city = opened(reg, CityActivity.class);
		tapItem((ListView) city.findViewById(R.id.cityListview), "广东");
		tapItem((ListView) city.findViewById(R.id.subCityLayout), "广州");
		returns(reg, city);
		picture(reg, R.id.register_idCardFrontPic);
		picture(reg, R.id.register_idCardBackPic);
		picture(reg, R.id.register_logoPic);
		picture(reg, R.id.register_licensePic);
		System.out.println("SCREEN " + screen(reg));
		tap(reg, "提交审核");
		until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_reg_success_login) != null);
		Dialog done = ShadowDialog.getLatestDialog();
		done.findViewById(R.id.dialog_reg_success_login).performClick();
		follow(LoginActivity.class);
		StubServer.start().approveDealer(phone);
		done.findViewById(R.id.dialog_reg_success_login).performClick();
		follow(DealerMainPageActivity.class);
		System.out.println("USER " + AppState.userInfo.getCompany() + " " + AppState.userInfo.getCity() + " " + AppState.userInfo.getIdcard_frontpic());
	}
}
