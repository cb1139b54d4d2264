/*
 * Robolectric tests that drive the dealer's side of the app against the StubServer that fresh()
 * returns: the statistics reports, the Mine tab, the shop profile form and the bond with its
 * recharge, refund and records. Each test logs in as DEALER through the helper chains mine(),
 * bond() or statistics(), then checks text on screen, toasts, and the screens the app starts. The
 * tests also read the server's own replies over HTTP, through http() and served(), so a saved
 * value is checked where it is stored and not only on screen. WebView pages are fetched again from
 * their last loaded URL and their links are fed to the app's WebViewClient, so no page rendering
 * is needed. tearDown resets the static paid answer of PayTask, which one test turns on.
 */
package com.symeto.tuzhong.activity;

import static com.symeto.tuzhong.Drive.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.alipay.sdk.app.PayTask;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.Util;
import com.symeto.tuzhong.util.AppState;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.regex.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import stubserver.StubServer;

/** Statistics, the dealer's Mine tab, the shop profile, the bond. */
@RunWith(RobolectricTestRunner.class)
public class BondAndStatisticsTest {
	/**
	 * The server that fresh() returned for this test; only the recharge test uses it, to encrypt a
	 * token the way the app's requests carry it.
	 */
	private StubServer server;

	@Before
	public void setUp() {
		server = fresh();
	}

	@After
	public void tearDown() {
		// The paid answer is static, so without this reset a test that ran after the recharge test
		// would see every payment succeed.
		PayTask.setAnswerPaidForTests(false);
	}

	/** A page or reply of the server stand-in over HTTP (a form POST when form is given). */
	static String http(String url, String form) throws IOException {
		URLConnection c = new URL(url).openConnection();
		// With a form, setDoOutput turns the request into a POST and the form text is sent as the
		// body; with null form, a plain GET is made.
		if (form != null) {
			c.setDoOutput(true);
			c.getOutputStream().write(form.getBytes("UTF-8"));
		}
		// getInputStream throws IOException on an HTTP error status, so a failing server action
		// fails the test instead of returning an error page.
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/** The picture the server stand-in serves at the address that a user reply gives under this field. */
	static byte[] served(String user, String field) throws IOException {
		Matcher m = Pattern.compile("\"" + field + "\":\"([^\"]*)\"").matcher(user);
		// The whole reply is the failure message, so a missing field shows what the server did
		// send.
		assertTrue(user, m.find());
		try (InputStream in = new URL(m.group(1)).openStream()) {
			return in.readAllBytes();
		}
	}

	/**
	 * Finds the first href whose value ends with the marker, because the marker must sit right
	 * before the closing quote; marker count=client3 matches href="...&count=client3" but not
	 * href="...&count=client30".
	 */
	static String link(String page, String marker) {
		Matcher m = Pattern.compile("href=\"([^\"]*" + marker + ")\"").matcher(page);
		assertTrue(page, m.find());
		return m.group(1);
	}

	/** The WebView of a report tab and the page the stand-in serves at the address it loads. */
	static WebView web(FragmentActivity count, String tag) {
		// Looks the fragment up by tag; a tag not yet added, or a fragment whose view is not
		// created, throws NullPointerException here.
		return (WebView) count.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.web_view);
	}

	static String page(WebView web) throws IOException {
		// Fetches the URL the WebView last loaded, so the test reads the same page the app asked
		// for without rendering it.
		return http(shadowOf(web).getLastLoadedUrl(), null);
	}

	/** A link clicked in the report reaches the app's WebViewClient. */
	static boolean click(WebView web, String url) {
		// A true result means the app claimed the link itself instead of letting the WebView load
		// it.
		return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
	}

	static Intent started(Class<?> screen) {
		// A one-element array, because the lambda cannot assign a local variable.
		Intent[] found = new Intent[1];
		until(() -> {
			Intent i;
			// Started intents for other screens are taken off the queue and dropped while looking;
			// intents with no component are skipped, not matched.
			while ((i = nextIntent()) != null)
				if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
					found[0] = i;
					return true;
				}
			return false;
		});
		return found[0];
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Sets the wheel of the picker the app shows and confirms it. */
	static void pick(int value, int daysAgo) {
		// The picker is the latest popup window; its content view holds the wheel as its second
		// child, which is either a NumberPicker, taking value, or a DatePicker, taking daysAgo.
		View root = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		View wheel = ((ViewGroup) root).getChildAt(1);
		if (wheel instanceof NumberPicker) {
			((NumberPicker) wheel).setValue(value);
		} else {
			Calendar c = Calendar.getInstance();
			// Calendar.add borrows across month and year ends, and the zero-based Calendar.MONTH
			// matches what updateDate expects; pick(0, 15) sets the date fifteen days before
			// today.
			c.add(Calendar.DAY_OF_MONTH, -daysAgo);
			((DatePicker) wheel).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		}
		// android.R.id.button1 is the dialog's positive button, which confirms the choice.
		root.findViewById(android.R.id.button1).performClick();
	}

	static DealerMainPageActivity mine() {
		DealerMainPageActivity home = login(DEALER, DealerMainPageActivity.class);
		tap(home, "我的");
		return home;
	}

	static ActivityController<BondActivity> bond() {
		// Returns the controller, not the activity, so tests can run BondActivity through stop and
		// restart after a recharge or refund.
		press(mine(), "保证金");
		return Robolectric.buildActivity(BondActivity.class, started(BondActivity.class)).setup();
	}

	static CountActivity statistics() {
		DealerMainPageActivity home = login(DEALER, DealerMainPageActivity.class);
		tap(home, "快捷");
		tap(home, R.id.dealer_quick_menu_count_layout);
		return follow(CountActivity.class);
	}

	@Test
	public void statisticsShowThreeReportsWhoseLinksOpenTheDetails() throws Exception {
		CountActivity count = statistics();
		assertTrue(screen(count).contains("统计\n客户统计\n车辆统计\n财务统计\n全部\n"));
		String url = shadowOf(web(count, "custom")).getLastLoadedUrl();
		// The employee id is empty until an employee is picked, which the filter test checks next.
		assertTrue(url, url.startsWith(AppState.baseUrl + "m=count&a=client&token=") && url.contains("&employeeid=&starttime="));
		String page = page(web(count, "custom"));
		assertTrue(page, page.contains("鑫源二手车行") && page.contains("已成交客户：1人"));
		// The client-details link must be claimed by the app, which then opens QuantumActivity
		// with the details.
		assertTrue(click(web(count, "custom"), link(page, "count=client3")));
		QuantumActivity clients = follow(QuantumActivity.class);
		sees(clients, "全部(已成交1个)");
		sees(clients, "李四\n13800000002\n女");

		tap(count, "车辆统计");
		page = page(web(count, "car"));
		assertTrue(page, page.contains("出库车辆：1辆"));
		// The return value is not checked here; the screen that follow() finds shows that the link
		// was handled.
		click(web(count, "car"), link(page, "count=cars1"));
		OutboundVehicleDetailsActivity out = follow(OutboundVehicleDetailsActivity.class);
		sees(out, "出库车辆明细\n出库车辆\n出库时间\n");
		sees(out, "15.80万");
		click(web(count, "car"), link(page, "count=cars2"));
		sees(follow(OutboundVehicleDetailsActivity.class), "在库车辆明细\n在库车辆\n入库时间\n");

		tap(count, "财务统计");
		page = page(web(count, "money"));
		assertTrue(page, page.contains("全部销售：1辆，合计利润1.80万"));
		click(web(count, "money"), link(page, "count=finance2"));
		sees(follow(PaymentDetailsActivity.class), "14.00万\n15.80万\n+1.80万\n");
	}

	@Test
	public void employeeAndDatePickersFilterTheReportAndItsDetails() throws Exception {
		CountActivity count = statistics();
		WebView web = web(count, "custom");
		tap(count, R.id.employee_layout);
		// The second entry of the employee wheel is the employee whose id 5 then appears in the
		// report URL.
		pick(1, 0);
		assertTrue(screen(count).contains("刘洋\n"));
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("&employeeid=5&"));
		tap(count, R.id.time_start_text);
		pick(0, 15);
		tap(count, R.id.time_stop_text);
		pick(0, 5);
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -5);
		// The stop date shows as year.month with the month zero-padded and raised by one from
		// Calendar's zero-based month; five days back from the 3rd of a January gives the previous
		// year and 12.
		assertTrue(screen(count).contains(String.format("%d.%02d\n", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1)));
		String page = page(web);
		assertTrue(page, page.contains("全部客户：3人"));
		click(web, link(page, "count=client1"));
		sees(follow(QuantumActivity.class), "刘洋(已分配3个)");
		// A cars link inside the client report is claimed, returning true, but opens nothing,
		// since no intent follows.
		assertTrue(click(web, AppState.baseUrl + "count=cars1")); // another report's link opens nothing
		assertNull(nextIntent());

		tap(count, "车辆统计");
		// The employee filter belongs to the client report only: the car tab's URL has no
		// employeeid and the name is gone from the screen.
		assertFalse(shadowOf(web(count, "car")).getLastLoadedUrl().contains("employeeid"));
		assertFalse(screen(count).contains("刘洋"));
	}

	@Test
	public void mineTabShowsTheDealerAndOpensItsScreens() {
		DealerMainPageActivity home = mine();
		assertTrue(screen(home).contains("王建国\n商家资料\n竞拍结果\n我的出价\n我的收藏\n保证金\n设置\n"));
		String[] entries = {"商家资料", "竞拍结果", "我的出价", "我的收藏", "保证金", "设置"};
		Class<?>[] screens = {ShopMessageManagerActivity.class, BidResultActivity.class, OfferPriceActivity.class,
				CollectionActivity.class, BondActivity.class, SetActivity.class};
		// entries[k] must open screens[k]; started() waits for each screen in turn, so a wrong or
		// missing screen stops the loop there.
		for (int k = 0; k < entries.length; k++) {
			press(home, entries[k]);
			started(screens[k]);
		}
		tap(home, R.id.badge_mine);
		started(MyMsgActivity.class);
	}

	/** The chooser's answer, as ChooseImageActivity gives it: the path and the picture in Base64. */
	static byte[] picture(ShopMessageManagerActivity shop, int slot, int colour) throws IOException {
		// Taps the slot so the app starts the chooser, then answers that request with a 4x3 RGB
		// image whose one pixel, colour times 100, makes each slot's PNG bytes differ.
		tap(shop, slot);
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(4, 3, 1);
		img.setRGB(0, 0, colour * 100);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		javax.imageio.ImageIO.write(img, "png", png);
		Intent result = new Intent().putExtra("url", "file:///sdcard/" + colour + ".png")
				.putExtra("info", Base64.getEncoder().encodeToString(png.toByteArray()));
		// The answer goes back with result code 0; the extras carry the picture.
		shadowOf(shop).receiveResult(started(ChooseImageActivity.class), 0, result);
		return png.toByteArray();
	}

	@Test
	public void shopProfileSavesFieldsCityAndThreePicturesEachInItsSlot() throws Exception {
		press(mine(), "商家资料");
		ShopMessageManagerActivity shop = follow(ShopMessageManagerActivity.class);
		assertTrue(screen(shop).contains("鑫源二手车行\n王建国\n13900000003\nxinyuan@example.com\n440100198001010011\n广州\n"));
		tap(shop, R.id.idcard_front);
		// A cancelled chooser with no data must only show a toast.
		shadowOf(shop).receiveResult(started(ChooseImageActivity.class), Activity.RESULT_CANCELED, null);
		assertEquals("您没有选择图片", toast());
		tap(shop, R.id.city_layout);
		shadowOf(shop).receiveResult(started(CityActivity.class), Activity.RESULT_CANCELED, null);
		assertEquals("您没有选择城市", toast());

		type(shop, R.id.name_input, "王老板");
		tap(shop, R.id.city_layout);
		// The city answer comes back with result code 3000 and the province id, city id and name
		// as extras.
		shadowOf(shop).receiveResult(started(CityActivity.class), 3000,
				new Intent().putExtra("provinceId", 3).putExtra("cityid", 302).putExtra("subSearchCityName", "深圳"));
		byte[][] pics = {picture(shop, R.id.company_logo, 1), picture(shop, R.id.idcard_front, 2), picture(shop, R.id.company_licence, 3)};
		tap(shop, "提交");
		toasts("提交成功");
		assertEquals("王老板", AppState.userInfo.getName());
		assertEquals("深圳", AppState.userInfo.getCity());
		assertEquals("file:///sdcard/1.png", AppState.userInfo.getLogo());
		// Logs in again over HTTP to read the stored user record, which holds the new name, the
		// city and the URLs of the three pictures.
		String user = http(AppState.baseUrl + "&a=login", "mobilephone=" + DEALER + "&password=" + PASSWORD);
		assertTrue(user, user.contains("\"name\":\"王老板\"") && user.contains("\"city\":\"深圳\""));
		String[] fields = {"logo", "idcard_frontpic", "business_licence"};
		// Each field's served bytes must equal the PNG chosen for that slot, which shows the
		// pictures were not swapped between slots.
		for (int k = 0; k < 3; k++) {
			assertArrayEquals(fields[k], pics[k], served(user, fields[k]));
		}
	}

	@Test
	public void shopProfileSavedWithANewAddressKeepsItsCity() {
		DealerMainPageActivity home = mine();
		press(home, "商家资料");
		ShopMessageManagerActivity shop = follow(ShopMessageManagerActivity.class);
		// Only the address changes; reopening the profile shows the city unchanged before the new
		// address.
		type(shop, R.id.address_input, "广州市白云区新市路1号");
		tap(shop, "提交");
		toasts("提交成功");
		press(home, "商家资料");
		assertTrue(screen(follow(ShopMessageManagerActivity.class)).contains("\n广州\n广州市白云区新市路1号\n"));
	}

	@Test
	public void offlineRechargeIsSubmittedUnpaidAfterItsChecks() {
		ActivityController<BondActivity> bond = bond();
		tap(bond.get(), "充值");
		RechargeActivity recharge = follow(RechargeActivity.class);
		tap(recharge, "确认充值");
		// The checks run in order: an empty amount, then zero, then a valid amount that shows the
		// order with a grouped figure, 7300 as 7,300.
		assertEquals("充值金额不能为空", toast());
		type(recharge, R.id.recharge_input_amount, "0");
		tap(recharge, "确认充值");
		assertEquals("充值金额不能为0", toast());
		type(recharge, R.id.recharge_input_amount, "7300");
		tap(recharge, "确认充值");
		sees(recharge, "订单详情: 保证金充值7300元\n订单金额: 7,300元\n订单编号: ");
		tap(recharge, "提交");
		// Submitting before a payment method is chosen only gives a toast.
		assertEquals("未选择付款方式", toast());
		press(recharge, "线下充值");
		tap(recharge, "提交");
		// An offline recharge finishes the screen without paying, so the balance stays at 24,500
		// and the records hold no 7300 entry.
		until(() -> recharge.isFinishing());
		assertEquals("订单已提交，尚未付款：请到服务大厅缴款或转账，到账后计入保证金", toast());
		// Runs the bond screen through stop and restart so the balance is read again when it comes
		// back.
		bond.pause().stop().restart().start().resume();
		settle(500);
		sees(bond.get(), "￥24,500.00");
		press(bond.get(), "查看明细");
		MoneyDeatilsActivity records = follow(MoneyDeatilsActivity.class);
		sees(records, "25000.00\n充值 ￥5000.00元");
		assertFalse(screen(records).contains("7300"));
	}

	/**
	 * Alipay: the order is made and submitted; signing needs the keys, which the native library's
	 * stand-in gives as null, so the signature is null and pay() fails on it before the pay call.
	 * The pay call, run as pay() runs it, gets the PayTask stand-in's answer.
	 */
	@Test
	public void alipayRechargeStopsAtTheMissingKeysAndThePayCallAnswersUnpaid() throws Exception {
		// Loads the keys into AppState as the app does at start; the private key comes back null,
		// which the next assertion pins.
		Util keys = new Util(); // as GuideActivity loads them at the start
		AppState.partner = keys.getPayId();
		AppState.seller = keys.getSeller();
		AppState.rsaPrivate = keys.getPrivate();
		assertNull(AppState.rsaPrivate);
		tap(bond().get(), "充值");
		RechargeActivity recharge = follow(RechargeActivity.class);
		type(recharge, R.id.recharge_input_amount, "5000");
		tap(recharge, "确认充值");
		sees(recharge, "订单金额: 5,000元");
		press(recharge, "支付宝充值");
		// The lambda of until never succeeds, so only the exception from the submit path ends the
		// block.
		NullPointerException stop = assertThrows(NullPointerException.class, () -> {
			tap(recharge, "提交");
			until(() -> false);
		});
		// The exception must come from a frame of RechargeActivity.pay, not from the test code.
		assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(f -> f.toString().startsWith(RechargeActivity.class.getName() + ".pay(")));
		// Builds a token as the app does, user id and token joined by #, encrypted and
		// URL-encoded; the bail reply still shows 24500.00, so nothing was charged.
		String token = URLEncoder.encode(server.encrypt(AppState.userInfo.getUserid() + "#" + AppState.token), "UTF-8");
		assertTrue(http(AppState.baseUrl + "&a=bail&token=" + token, null).contains("\"bond\":\"24500.00\""));

		// Runs the pay call as pay() would, with an empty order string; unpaid, it shows the
		// failure toast and leaves the screen open.
		new Thread(new PayRunnable(recharge, "")).start();
		toasts("支付失败");
		assertFalse(recharge.isFinishing());
		PayTask.setAnswerPaidForTests(true);
		// With the paid answer switched on, the same call shows the success toast and finishes the
		// screen.
		new Thread(new PayRunnable(recharge, "")).start();
		toasts("支付成功");
		assertTrue(recharge.isFinishing());
	}

	@Test
	public void refundIsCheckedThenShowsWhereToCollectItAndIsRecorded() {
		ActivityController<BondActivity> bond = bond();
		tap(bond.get(), "申请退款");
		RefundActivity refund = follow(RefundActivity.class);
		tap(refund, "提交申请");
		assertEquals("退款金额不能为空", toast());
		// 30000 is above the 24,500 balance, so the server refuses the refund.
		type(refund, R.id.refund_recharge, "30000");
		tap(refund, "提交申请");
		toasts("退款金额超过保证金余额");
		type(refund, R.id.refund_recharge, "1000");
		tap(refund, "提交申请");
		// Waits for the dialog that holds the acknowledge button, since another dialog may be the
		// latest one first.
		until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.refund_iknow) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView address = (TextView) dialog.findViewById(R.id.refund_recharge_address);
		assertEquals("￥1000.00", ((TextView) dialog.findViewById(R.id.refund_recharge_amount)).getText().toString());
		assertEquals("广州市天河区车城路88号服务大厅", address.getText().toString());
		dialog.findViewById(R.id.refund_iknow).performClick();
		until(() -> refund.isFinishing());
		bond.pause().stop().restart().start().resume();
		// 24,500 less the 1,000 refund gives 23,500.
		sees(bond.get(), "￥23,500.00");
		press(bond.get(), "查看明细");
		MoneyDeatilsActivity records = follow(MoneyDeatilsActivity.class);
		tap(records, "退款记录");
		sees(records, "1000.00\n退款 ￥1000.00元\n交易号: NO.");
	}

	@Test
	public void bondShowsItsBalanceAndRecordsOfThreeKinds() {
		BondActivity bond = bond().get();
		// The balance of 24,500 is the recharges of 5,000 and 20,000, which sum to the 25000.00 at
		// the top of the records, less a 500 deduction.
		sees(bond, "￥24,500.00\n查看明细\n充值\n申请退款\n");
		press(bond, "查看明细");
		MoneyDeatilsActivity records = follow(MoneyDeatilsActivity.class);
		sees(records, "25000.00\n充值 ￥5000.00元\n交易号: NO.");
		assertTrue(screen(records).contains("充值 ￥20000.00元"));
		tap(records, "退款记录");
		// The refund tab's total is 0.00, since the seed data holds no refunds.
		sees(records, "0.00\n");
		tap(records, "扣款记录");
		sees(records, "500.00\n扣款 ￥500.00元\n");
		// The deduction tab lists deductions only, with no recharge rows.
		assertFalse(screen(records).contains("充值 ￥"));
	}

	@Test
	public void theRecordScreensComeBackAfterRecreation() {
		// Logs in only; each record screen is then built straight from a plain intent.
		mine();
		Application app = RuntimeEnvironment.getApplication();
		ActivityController<MoneyDeatilsActivity> money = Robolectric.buildActivity(MoneyDeatilsActivity.class,
				new Intent(app, MoneyDeatilsActivity.class)).setup();
		sees(money.get(), "充值 ￥5000.00元");
		// recreate destroys and rebuilds the activity, so the list must load again and still show
		// the same records.
		money.recreate();
		sees(money.get(), "25000.00\n充值 ￥5000.00元");
		ActivityController<TuZhongMileage> mileage = Robolectric.buildActivity(TuZhongMileage.class,
				new Intent(app, TuZhongMileage.class)).setup();
		loaded(mileage.get(), R.id.freshListView);
		mileage.recreate();
		sees(mileage.get(), "获得");
		ActivityController<MyMsgActivity> messages = Robolectric.buildActivity(MyMsgActivity.class,
				new Intent(app, MyMsgActivity.class)).setup();
		loaded(messages.get(), R.id.fragment_message_listView);
		messages.recreate();
		sees(messages.get(), "系统消息");
	}

	/** Waits for the list's first reply, which the app hands to the screen that asked for it. */
	private static void loaded(Activity screen, int listId) {
		// Setting an adapter on a ListView that has header or footer views wraps it in a
		// HeaderViewListAdapter; before that getAdapter() returns null and the check fails.
		until(() -> ((com.handmark.pulltorefresh.library.PullToRefreshListView) screen.findViewById(listId))
				.getRefreshableView().getAdapter() instanceof HeaderViewListAdapter);
	}
}
