/*
 * Robolectric tests for the pickers that other screens start for a result: car brand, series and
 * model; province and city; an image from the gallery, its albums or the camera; and the
 * full-screen car picture pager. Each test opens a picker from a form or on its own and drives it.
 * It then hands the result back by hand through started() and returns(), so the caller handles it
 * as it would on a device. Photos are real JPEG files written with ImageIO and registered with a
 * media provider installed per test. Servers are started and stopped to test failures and the
 * lists kept offline.
 */
package com.symeto.tuzhong.activity;

import static com.symeto.tuzhong.Drive.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.picwall.PictureListActivity;
import com.symeto.tuzhong.picwall.PictureWallActivity;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.view.SideBar;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Brand, series and model; province and city; a photo from the gallery or the camera; full-screen car images. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
	/**
	 * The model row picked in the brand test and later looked for in the filled form.
	 */
	private static final String MODEL = "2020款 1.5L 手动风尚版";
	/**
	 * Media provider installed for each test; photo() registers files in it, and the camera test
	 * maps its uri back to a file.
	 */
	private MediaStoreProvider media;

	@Before
	public void setUp() {
		fresh();
		// Clears the kept brand list so every test loads brands afresh; otherwise a list kept from
		// an earlier test would hide a load failure.
		AppState.searchCarList = null;
		media = MediaStoreProvider.install();
	}

	/** A personal user's "I want to buy" form, which opens the brand and the city pickers. */
	private static UpToVIPActivity buyForm() {
		login(PERSONAL, HomeMainActivity.class);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpToVIPActivity.class);
		// The where extra chooses the form variant; 0 gives the one with the brand and city
		// pickers.
		intent.putExtra("where", 0);
		return open(UpToVIPActivity.class, intent);
	}

	/** The screen the opener started for a result, shown as the system would. */
	private static <A extends Activity> A started(Activity opener, Class<A> type, IntentForResult[] request) {
		// Takes the next for-result start and keeps it in request[0], so returns() can deliver the
		// result against the same intent; the class check fails if another screen was started.
		request[0] = shadowOf(opener).getNextStartedActivityForResult();
		assertEquals(type.getName(), request[0].intent.getComponent().getClassName());
		return open(type, request[0].intent);
	}

	/** Hands the finished picker's result back to the screen that started it. */
	private static void returns(Activity opener, IntentForResult request, Activity picker) {
		// Waits for the picker to finish, then feeds its code and intent to the opener and idles
		// the main looper so the opener's handling has run when this returns.
		until(picker::isFinishing);
		shadowOf(opener).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static void touch(SideBar bar, String letter) {
		// Splits the bar's height into 27 equal slots, A to Z then #, and aims at the middle of
		// the letter's slot; F has index 5, so on a 270-pixel bar y = 5.5 * 270 / 27 = 55.
		float y = ("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(letter) + 0.5f) * bar.getHeight() / 27;
		long t = SystemClock.uptimeMillis();
		// Sends only a down event, so the letter overlay stays up until lift() sends the up; x 5
		// lies near the bar's left edge.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static void lift(SideBar bar) {
		long t = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 0, 0));
	}

	/** A JPEG file in a folder of the device's storage, as the gallery knows it. */
	private File photo(String folder, String name, int width, int height, long modified) throws Exception {
		// mkdirs keeps a folder that already exists; the last folder name becomes the album name,
		// so DCIM/Camera shows as Camera.
		File dir = new File(Environment.getExternalStorageDirectory(), folder);
		dir.mkdirs();
		File file = new File(dir, name);
		// A blank image of the given size; the tests only read its size.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
		// modified orders the gallery with newest first, so times 300, 200 and 100 list new.jpg,
		// then logo.jpg, then old.jpg.
		media.add(file, modified);
		return file;
	}

	/** The size of the picture an "info" extra carries (Base64 of a JPEG). */
	private static String size(String info) throws Exception {
		// Decodes the Base64 text and reads the JPEG back to give its pixel size as WIDTHxHEIGHT,
		// such as "2400x1800".
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(info)));
		return image.getWidth() + "x" + image.getHeight();
	}

	@Test
	public void brandSeriesAndModelFillTheBuyForm() {
		UpToVIPActivity form = buyForm();
		tap(form, R.id.car_brand);
		IntentForResult[] request = new IntentForResult[1];
		ChooseCarTypeActivity picker = started(form, ChooseCarTypeActivity.class, request);
		sees(picker, "大众");
		tapItem(picker, "大众");
		sees(picker, "朗逸");
		tapItem(picker, "朗逸");
		sees(picker, MODEL);
		tapItem(picker, MODEL);
		// the model tapped (second year group, first row) is the one highlighted
		int orange = picker.getResources().getColor(R.color.font_orange_color);
		assertEquals(orange, ((TextView) find(picker, MODEL)).getCurrentTextColor());
		assertNotEquals(orange, ((TextView) find(picker, "2019款 1.5L 自动舒适版")).getCurrentTextColor());
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals(2000, shadowOf(picker).getResultCode());
		// Brand, series and model ids come back as 1, 11 and 112 with code 2000.
		assertEquals(Arrays.asList(1, 11, 112), Arrays.asList(result.getIntExtra("SubCarId", -1),
				result.getIntExtra("secondCarId", -1), result.getIntExtra("carNameId", -1)));
		returns(form, request[0], picker);
		sees(form, "大众 朗逸 " + MODEL);
	}

	@Test
	public void brandsReloadAfterANetworkFailureAndAreKeptForLaterVisits() {
		login(PERSONAL, HomeMainActivity.class);
		settle(1500); // the home screen's lists are in
		// Starts and stops a server, after which the picker's load fails, as the toast shows, and
		// offers to reload.
		StubServer.start().stop();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCarTypeActivity.class);
		ChooseCarTypeActivity picker = open(ChooseCarTypeActivity.class, intent);
		toasts("您当前的网络不稳定，请重试");
		assertTrue(screen(picker).contains("重新加载"));
		StubServer.start();
		press(picker, "重新加载");
		sees(picker, "丰田");
		assertFalse(screen(picker).contains("重新加载"));
		// later visits take the brands kept from the first answer, even offline
		StubServer.start().stop();
		ChooseCarTypeActivity again = open(ChooseCarTypeActivity.class, intent);
		// Kept brands appear under letter headings, ordered by initial.
		assertTrue(screen(again).contains("比亚迪\n别克\nD\n大众\nF\n丰田"));
	}

	@Test
	public void aTypedNameReturnsNoIdsAndLeavingWithoutAPickSaysSo() {
		UpToVIPActivity form = buyForm();
		IntentForResult[] request = new IntentForResult[1];
		tap(form, R.id.car_brand);
		ChooseCarTypeActivity picker = started(form, ChooseCarTypeActivity.class, request);
		press(picker, "输入车型");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The model-input dialog's negative button closes it and leaves the picker open.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(picker.isFinishing());
		press(picker, "输入车型");
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.carCustomerInput)).setText("自家改装车");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent result = shadowOf(picker).getResultIntent();
		// A typed name comes back as RESULT_CANCELED with all three ids 0, yet the form still
		// shows the name.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
		assertEquals(Arrays.asList(0, 0, 0), Arrays.asList(result.getIntExtra("SubCarId", -1),
				result.getIntExtra("secondCarId", -1), result.getIntExtra("carNameId", -1)));
		returns(form, request[0], picker);
		sees(form, "自家改装车");

		tap(form, R.id.car_brand);
		picker = started(form, ChooseCarTypeActivity.class, request);
		// Leaving with 返回 and no pick makes the form show a toast.
		press(picker, "返回");
		returns(form, request[0], picker);
		assertEquals("您没有选择车型", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(qualifiers = "h200dp")
	public void theLetterBarAndTheTabsMoveBetweenTheLists() {
		login(PERSONAL, HomeMainActivity.class);
		ChooseCarTypeActivity picker = open(ChooseCarTypeActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ChooseCarTypeActivity.class));
		sees(picker, "比亚迪");
		ListView brands = (ListView) picker.findViewById(R.id.chooseCarListview);
		SideBar bar = (SideBar) picker.findViewById(R.id.chooseCarSidar);
		touch(bar, "F");
		assertTrue(brands.getFirstVisiblePosition() > 0);
		TextView overlay = (TextView) picker.findViewById(R.id.dialog);
		assertEquals("F", overlay.getText().toString());
		assertEquals(View.VISIBLE, overlay.getVisibility());
		touch(bar, "B");
		// B is the first group, so its letter scrolls back to position 0; a letter with no brand
		// leaves the position as it was.
		assertEquals(0, brands.getFirstVisiblePosition());
		touch(bar, "Z"); // no brand under Z: the list stays
		assertEquals(0, brands.getFirstVisiblePosition());
		touch(bar, "D");
		lift(bar);
		// Lifting hides the overlay.
		assertNotEquals(View.VISIBLE, overlay.getVisibility());

		tapItem(picker, "大众");
		sees(picker, "朗逸");
		tapItem(picker, "朗逸");
		sees(picker, "2019款 1.5L 自动舒适版");
		// The series tab goes back to the series list and the brand tab to the brands, with the
		// letter bar shown again.
		tap(picker, R.id.series_tab);
		sees(picker, "上汽大众");
		assertFalse(screen(picker).contains("2019款"));
		tap(picker, R.id.brand_tab);
		sees(picker, "大众");
		assertFalse(screen(picker).contains("上汽大众"));
		assertEquals(View.VISIBLE, bar.getVisibility());
	}

	@Test
	public void provinceAndCityFillTheBuyForm() {
		UpToVIPActivity form = buyForm();
		tap(form, R.id.car_city);
		IntentForResult[] request = new IntentForResult[1];
		CityActivity picker = started(form, CityActivity.class, request);
		sees(picker, "广东");
		// by pinyin initial; 重庆市 is read "chongqing", under C
		assertTrue(screen(picker).contains("B\n北京\nC\n重庆市\nG\n广东\nJ\n江苏\nS\n上海"));
		tapItem(picker, "广东");
		sees(picker, "深圳");
		tapItem(picker, "深圳");
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals(3000, shadowOf(picker).getResultCode());
		// Province and city ids come back with code 3000.
		assertEquals(3, result.getIntExtra("provinceId", -1));
		assertEquals(302, result.getIntExtra("cityid", -1));
		returns(form, request[0], picker);
		sees(form, "深圳");
	}

	@Test
	public void citiesFailOfflineAreKeptOnceLoadedAndTheLetterBarFindsAProvince() {
		login(PERSONAL, HomeMainActivity.class);
		settle(1500); // the home screen's lists are in
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityActivity.class);
		// The first open fails with a toast; once the server is back, a new picker loads, and a
		// third picker shows the kept list even with no server.
		StubServer.start().stop();
		open(CityActivity.class, intent);
		toasts("您当前的网络不稳定，请重试");
		StubServer.start();
		CityActivity picker = open(CityActivity.class, intent);
		sees(picker, "江苏");
		StubServer.start().stop();
		picker = open(CityActivity.class, intent);
		assertTrue(screen(picker).contains("江苏"));
		touch((SideBar) picker.findViewById(R.id.cityLetterListView), "C");
		// Touching C shows C in the overlay.
		assertEquals("C", ((TextView) picker.findViewById(R.id.dialog)).getText().toString());
		tapItem(picker, "江苏");
		sees(picker, "苏州");
		tapItem(picker, "北京"); // another province swaps the cities
		assertFalse(screen(picker).contains("苏州"));
		ListView cities = (ListView) picker.findViewById(R.id.subCityLayout);
		// Clicking the first city row returns id 101 for the newly chosen province.
		cities.performItemClick(cities.getChildAt(0), 0, 0);
		assertEquals(101, shadowOf(picker).getResultIntent().getIntExtra("cityid", -1));
	}

	/**
	 * Native graphics mode so images are really decoded and encoded.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aGalleryPhotoIsEncodedForTheShopPicture() throws Exception {
		// Three photos in two folders with times 100, 300 and 200; the wall lists newest first, so
		// row 0 is new.jpg.
		photo("DCIM/Camera", "old.jpg", 800, 600, 100);
		File newest = photo("DCIM/Camera", "new.jpg", 1600, 1200, 300);
		photo("Pictures", "logo.jpg", 640, 480, 200);
		login(DEALER, DealerMainPageActivity.class);
		ShopMessageManagerActivity shop = open(ShopMessageManagerActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ShopMessageManagerActivity.class));
		tap(shop, R.id.company_logo);
		IntentForResult[] request = new IntentForResult[1];
		ChooseImageActivity chooser = started(shop, ChooseImageActivity.class, request);
		press(chooser, "从相册选择");
		IntentForResult[] wallRequest = new IntentForResult[1];
		PictureWallActivity wall = started(chooser, PictureWallActivity.class, wallRequest);
		GridView grid = (GridView) wall.findViewById(R.id.picturewall_gridview);
		until(() -> grid.getChildCount() == 3);
		grid.performItemClick(grid.getChildAt(0), 0, 0); // the newest first
		// Results go back in stack order: wall to chooser, then chooser to shop.
		returns(chooser, wallRequest[0], wall);
		returns(shop, request[0], chooser);
		Intent result = shadowOf(chooser).getResultIntent();
		assertEquals("file://" + newest.getAbsolutePath(), result.getStringExtra("url"));
		// 1600x1200 is kept as it is, since one halving would give 800x600, below 1200.
		assertEquals("1600x1200", size(result.getStringExtra("info")));
		// the shop profile sends it as the logo
		tap(shop, "提交");
		toasts("提交成功");
		// Logs in over HTTP as the dealer and reads back the stored logo, which must match the
		// uploaded bytes exactly.
		String user = BondAndStatisticsTest.http(AppState.baseUrl + "&a=login", "mobilephone=" + DEALER + "&password=" + PASSWORD);
		assertArrayEquals(Base64.getDecoder().decode(result.getStringExtra("info")), BondAndStatisticsTest.served(user, "logo"));
	}

	@Test
	public void albumsGroupTheGalleryByFolder() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureWallActivity.class);
		PictureWallActivity empty = open(PictureWallActivity.class, intent);
		settle(300);
		// With no photos registered yet, the grid is empty.
		assertEquals(0, ((GridView) empty.findViewById(R.id.picturewall_gridview)).getCount());

		photo("DCIM/Camera", "a.jpg", 800, 600, 100);
		photo("DCIM/Camera", "b.jpg", 800, 600, 300);
		File logo = photo("Pictures", "logo.jpg", 640, 480, 200);
		PictureWallActivity wall = open(PictureWallActivity.class, intent);
		GridView grid = (GridView) wall.findViewById(R.id.picturewall_gridview);
		until(() -> grid.getChildCount() == 3);
		press(wall, "相册");
		IntentForResult[] request = new IntentForResult[1];
		PictureListActivity albums = started(wall, PictureListActivity.class, request);
		// Albums show folder name and photo count: two in Camera, one in Pictures.
		sees(albums, "Camera(2)");
		sees(albums, "Pictures(1)");
		press(albums, "关闭"); // closing keeps the wall as it was
		returns(wall, request[0], albums);
		settle(300);
		assertEquals(3, grid.getCount());
		press(wall, "相册");
		albums = started(wall, PictureListActivity.class, request);
		sees(albums, "Pictures(1)");
		tapItem(albums, "Pictures(1)");
		returns(wall, request[0], albums);
		until(() -> grid.getCount() == 1);
		until(() -> grid.getChildCount() == 1);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertEquals("file://" + logo.getAbsolutePath(), shadowOf(wall).getResultIntent().getStringExtra("listpaths"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPhotoFromTheCameraNeedsStorageAndIsReducedToFitTheUpload() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseImageActivity.class);
		ChooseImageActivity chooser = open(ChooseImageActivity.class, intent);
		// With storage removed, taking a photo only shows a toast and starts nothing.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		press(chooser, "拍照");
		assertEquals("sd卡不可用", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(chooser).getNextStartedActivityForResult());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		press(chooser, "拍照");
		IntentForResult camera = shadowOf(chooser).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The camera is asked to write to a content uri and is granted write access to it.
		assertTrue((camera.intent.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
		// the system turned the file into a media uri; the camera writes the photo through it
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// media.path maps that uri back to a file, where the test writes a 4800x3600 image as the
		// camera would.
		File shot = new File(media.path(output));
		ImageIO.write(new BufferedImage(4800, 3600, BufferedImage.TYPE_INT_RGB), "jpg", shot);
		// A cancelled capture leaves the chooser open; only RESULT_OK makes it read the file and
		// finish.
		shadowOf(chooser).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
		settle(300);
		assertFalse(chooser.isFinishing());
		shadowOf(chooser).receiveResult(camera.intent, Activity.RESULT_OK, null);
		until(chooser::isFinishing);
		Intent result = shadowOf(chooser).getResultIntent();
		// 4800x3600 halves to 2400x1800; halving again would give 1200x900, whose 900 is below
		// 1200, so it stops there.
		assertEquals("file://" + shot.getAbsolutePath(), result.getStringExtra("url"));
		// halved while both sides stay at least 1200
		assertEquals("2400x1800", size(result.getStringExtra("info")));
	}

	@Test
	public void theCarPhotosOpenFullScreenAndPageWithTheirIndicators() {
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		ReportsActivity.launch(home, 101, MainPageType.PERSONAL_MAIN);
		ReportsActivity detail = follow(ReportsActivity.class);
		until(() -> detail.findViewById(R.id.scan_image) != null);
		detail.findViewById(R.id.scan_image).performClick();
		CarDetailImageActivity full = follow(CarDetailImageActivity.class);
		ViewPager pager = (ViewPager) full.findViewById(R.id.car_detail_image_pager);
		RadioGroup indicators = (RadioGroup) full.findViewById(R.id.car_image_page_indicators);
		// Car 101 has seven pictures, so seven pages and seven indicator buttons, with the first
		// one checked.
		assertEquals(7, pager.getAdapter().getCount());
		assertEquals(7, indicators.getChildCount());
		assertEquals(indicators.getChildAt(0).getId(), indicators.getCheckedRadioButtonId());
		// The pager creates only the pages near the current one, so the loop waits on those; each
		// has a bitmap and a hidden progress ring once loaded.
		for (int i = 0; i < pager.getChildCount(); i++) { // the pages shown, loaded from the server
			View page = pager.getChildAt(i);
			until(() -> ((ImageView) page.findViewById(R.id.photo_view)).getDrawable() instanceof BitmapDrawable
					&& page.findViewById(R.id.round_progress_bar).getVisibility() == View.GONE);
		}
		pager.setCurrentItem(2);
		// Moving the pager checks the matching indicator.
		assertEquals(indicators.getChildAt(2).getId(), indicators.getCheckedRadioButtonId());
		press(full, "返回");
		assertTrue(full.isFinishing());
	}

	@Test
	public void picturesWithCaptionsStartAtTheTappedOneAndAFailedLoadShowsThePlaceholder() {
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		// The server root is cut from baseUrl at /index.php; these image loads fail, so each page
		// ends on the placeholder.
		String base = AppState.baseUrl.substring(0, AppState.baseUrl.indexOf("/index.php"));
		ArrayList<String> urls = new ArrayList<>(Arrays.asList(base + "/img/none.png", base + "/img/none2.png", base + "/img/none3.png"));
		ArrayList<String> titles = new ArrayList<>(Arrays.asList("左前门", "右后翼子板", "后保险杠"));
		// as the inspection page does: one caption per picture, starting at the one tapped
		CarDetailImageActivity.start(home, urls, titles, 1);
		CarDetailImageActivity full = follow(CarDetailImageActivity.class);
		ViewPager pager = (ViewPager) full.findViewById(R.id.car_detail_image_pager);
		RadioGroup indicators = (RadioGroup) full.findViewById(R.id.car_image_page_indicators);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(indicators.getChildAt(1).getId(), indicators.getCheckedRadioButtonId());
		sees(full, "右后翼子板");
		View page = null;
		// Finds the created page whose caption matches; captions pair with pictures in list order.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (((TextView) pager.getChildAt(i).findViewById(R.id.mainpic_title)).getText().toString().equals("右后翼子板")) {
				page = pager.getChildAt(i);
			}
		}
		View progress = page.findViewById(R.id.round_progress_bar);
		until(() -> progress.getVisibility() == View.GONE);
		ImageView photo = (ImageView) page.findViewById(R.id.photo_view);
		// A failed load leaves the default car drawable in the photo view.
		assertEquals(R.drawable.icon_car_default, shadowOf(photo.getDrawable()).getCreatedFromResId());
	}
}
