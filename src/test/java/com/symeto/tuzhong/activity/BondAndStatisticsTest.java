package com.symeto.tuzhong.activity;

import static com.symeto.tuzhong.Drive.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.Util;
import com.symeto.tuzhong.fragment.message.MsgEvent;
import com.symeto.tuzhong.util.AppState;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Calendar;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * J48 statistics and their drill-downs, J49 the dealer's "Mine" tab, J50 the shop profile, J51 the
 * bond balance, J52 recharge, J53 refund, J54 the bond's records.
 */
@RunWith(RobolectricTestRunner.class)
public class BondAndStatisticsTest {
	private StubServer server;

	@Before
	public void setUp() {
		server = fresh();
	}

	@After
	public void tearDown() {
		PayTask.setAnswerPaidForTests(false);
	}

	// ---- helpers

	/** A page or reply of the server stand-in, fetched over HTTP (a form POST when form is given). */
	static String http(String url, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		if (form != null) {
			c.setDoOutput(true);
			c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** An API reply for the logged-in user. */
	String api(String action) throws Exception {
		String token = URLEncoder.encode(server.encrypt(AppState.userInfo.getUserid() + "#" + AppState.token), "UTF-8");
		return http(AppState.baseUrl + "&a=" + action + "&token=" + token, null);
	}

	/** The link of the page whose address holds this marker. */
	static String link(String page, String marker) {
		Matcher m = Pattern.compile("href=\"([^\"]*" + marker + ")\"").matcher(page);
		assertTrue(marker + " in " + page, m.find());
		return m.group(1).replace("&amp;", "&");
	}

	/** The WebView of the report tab with this tag. */
	static WebView report(FragmentActivity count, String tag) {
		return (WebView) count.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.web_view);
	}

	/** Clicks a link in the report, as the WebView hands it to the app's client. */
	static boolean click(WebView web, String url) {
		boolean consumed = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return consumed;
	}

	/** The next intent the app started that matches. */
	static Intent started(Predicate<Intent> p) {
		Intent[] found = new Intent[1];
		until(() -> {
			Intent i;
			while ((i = nextIntent()) != null) {
				if (p.test(i)) {
					found[0] = i;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	static Intent started(Class<?> screen) {
		return started(i -> i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName()));
	}

	/** Follows a screen the app starts, keeping its controller (to leave and come back). */
	static <A extends Activity> ActivityController<A> controller(Class<A> screen) {
		return Robolectric.buildActivity(screen, started(screen)).setup();
	}

	static String texts(View v) {
		StringBuilder b = new StringBuilder();
		if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) b.append(texts(((ViewGroup) v).getChildAt(k)));
		return b.toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Picks a day on the date picker the app shows, days before today. */
	static void pickDay(int daysAgo) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -daysAgo);
		View root = popup().getContentView();
		android.widget.DatePicker wheels = find(root, android.widget.DatePicker.class);
		wheels.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		root.findViewById(android.R.id.button1).performClick();
	}

	@SuppressWarnings("unchecked")
	static <V> V find(View v, Class<V> type) {
		if (type.isInstance(v)) return (V) v;
		if (v instanceof ViewGroup)
			for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
				V f = find(((ViewGroup) v).getChildAt(k), type);
				if (f != null) return f;
			}
		return null;
	}

	static DealerMainPageActivity mineTab() {
		DealerMainPageActivity home = login(DEALER, DealerMainPageActivity.class);
		tap(home, "我的");
		return home;
	}

	static CountActivity statistics() {
		DealerMainPageActivity home = login(DEALER, DealerMainPageActivity.class);
		tap(home, "快捷");
		tap(home, R.id.dealer_quick_menu_count_layout);
		return follow(CountActivity.class);
	}

	// ---- J48 statistics

	@Test
	public void statisticsShowTheThreeReportsAndTheirLinksOpenTheDetails() throws Exception {
		CountActivity count = statistics();
		String shown = screen(count);
		assertTrue(shown, shown.contains("统计\n客户统计\n车辆统计\n财务统计\n全部\n"));
		String url = shadowOf(report(count, "custom")).getLastLoadedUrl();
		assertTrue(url, url.startsWith(AppState.baseUrl + "m=count&a=client&token=") && url.contains("&employeeid=&starttime="));
		String page = http(url, null);
		assertTrue(page, page.contains("鑫源二手车行") && page.contains("全部客户：4人") && page.contains("已成交客户：1人"));

		assertTrue(click(report(count, "custom"), link(page, "count=client3")));
		QuantumActivity clients = follow(QuantumActivity.class);
		sees(clients, "全部(已成交1个)");
		sees(clients, "李四\n13800000002\n女");

		tap(count, "车辆统计");
		page = http(shadowOf(report(count, "car")).getLastLoadedUrl(), null);
		assertTrue(page, page.contains("出库车辆：1辆") && page.contains("入库车辆："));
		click(report(count, "car"), link(page, "count=cars1"));
		OutboundVehicleDetailsActivity out = follow(OutboundVehicleDetailsActivity.class);
		sees(out, "出库车辆明细\n出库车辆\n出库时间\n");
		sees(out, "15.80万");
		click(report(count, "car"), link(page, "count=cars2"));
		OutboundVehicleDetailsActivity in = follow(OutboundVehicleDetailsActivity.class);
		sees(in, "在库车辆明细");
		sees(in, "丰田 卡罗拉 2019款 1.2T 自动精英版\n9.60万");

		tap(count, "财务统计");
		page = http(shadowOf(report(count, "money")).getLastLoadedUrl(), null);
		assertTrue(page, page.contains("全部销售：1辆，合计利润1.80万") && page.contains("亏损车辆：0辆"));
		click(report(count, "money"), link(page, "count=finance2"));
		PaymentDetailsActivity payments = follow(PaymentDetailsActivity.class);
		sees(payments, "14.00万\n15.80万\n+1.80万\n");
	}

	@Test
	public void employeeAndDatePickersFilterTheReportAndItsDetails() throws Exception {
		CountActivity count = statistics();
		WebView web = report(count, "custom");
		tap(count, R.id.employee_layout);
		find(popup().getContentView(), NumberPicker.class).setValue(1);
		popup().getContentView().findViewById(android.R.id.button1).performClick();
		assertEquals("刘洋", ((TextView) count.findViewById(R.id.employee_name_text)).getText().toString());
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("&employeeid=5&"));

		// the dates: from 15 days ago to 5 days ago leaves 3 of the 4 customers
		tap(count, R.id.time_start_text);
		pickDay(15);
		tap(count, R.id.time_stop_text);
		pickDay(5);
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -5);
		assertEquals(String.format("%d.%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1),
				((TextView) count.findViewById(R.id.time_stop_text)).getText().toString());
		String page = http(shadowOf(web).getLastLoadedUrl(), null);
		assertTrue(page, page.contains("全部客户：3人"));
		click(web, link(page, "count=client1"));
		sees(follow(QuantumActivity.class), "刘洋(已分配3个)");

		// a link of another report is taken and opens nothing
		assertTrue(click(web, AppState.baseUrl + "count=cars1"));
		assertNull(nextIntent());

		// the car report has no employee filter
		tap(count, "车辆统计");
		assertEquals(View.GONE, count.getSupportFragmentManager().findFragmentByTag("car").getView()
				.findViewById(R.id.employee_layout).getVisibility());
		assertFalse(shadowOf(report(count, "car")).getLastLoadedUrl().contains("employeeid"));
	}

	// ---- J49 the Mine tab

	@Test
	public void mineTabShowsTheDealerAndOpensItsScreens() {
		DealerMainPageActivity home = mineTab();
		assertTrue(screen(home).contains("王建国\n商家资料\n竞拍结果\n我的出价\n我的收藏\n保证金\n设置\n"));
		press(home, "商家资料");
		started(ShopMessageManagerActivity.class);
		press(home, "竞拍结果");
		started(BidResultActivity.class);
		press(home, "我的出价");
		started(OfferPriceActivity.class);
		press(home, "我的收藏");
		started(CollectionActivity.class);
		press(home, "保证金");
		started(BondActivity.class);
		press(home, "设置");
		started(SetActivity.class);
		tap(home, R.id.badge_mine);
		started(MyMsgActivity.class);
	}

	@Test
	public void mineBadgeFollowsTheMessages() {
		DealerMainPageActivity home = mineTab();
		View badge = home.findViewById(R.id.badge_mine);
		assertEquals(R.drawable.no_message, shadowOf(((android.widget.ImageView) badge).getDrawable()).getCreatedFromResId());
		MsgEvent unread = new MsgEvent();
		unread.setRead(true);
		EventBus.getDefault().post(unread);
		assertEquals(R.drawable.badge, shadowOf(((android.widget.ImageView) badge).getDrawable()).getCreatedFromResId());
	}

	// ---- J50 the shop profile

	/** Picks a picture for an image slot: the chooser answers as ChooseImageActivity does. */
	static byte[] picture(ShopMessageManagerActivity shop, int slot, int colour) throws Exception {
		tap(shop, slot);
		Intent pick = started(ChooseImageActivity.class);
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 30; y++) for (int x = 0; x < 40; x++) img.setRGB(x, y, colour);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		javax.imageio.ImageIO.write(img, "png", jpeg);
		Intent result = new Intent();
		result.putExtra("url", "file:///sdcard/pic" + colour + ".png");
		result.putExtra("info", Base64.getEncoder().encodeToString(jpeg.toByteArray()));
		shadowOf(shop).receiveResult(pick, 0, result);
		return jpeg.toByteArray();
	}

	static byte[] image(String json, String field) throws Exception {
		Matcher m = Pattern.compile("\"" + field + "\":\"([^\"]*)\"").matcher(json);
		assertTrue(field, m.find());
		try (InputStream in = new URL(m.group(1)).openStream()) {
			return in.readAllBytes();
		}
	}

	@Test
	public void shopProfileSavesItsFieldsCityAndThreePictures() throws Exception {
		DealerMainPageActivity home = mineTab();
		press(home, "商家资料");
		ShopMessageManagerActivity shop = follow(ShopMessageManagerActivity.class);
		assertTrue(screen(shop).contains("鑫源二手车行\n王建国\n13900000003\nxinyuan@example.com\n440100198001010011\n广州\n"));
		type(shop, R.id.name_input, "王老板");
		type(shop, R.id.address_input, "深圳市南山区车城路1号");
		tap(shop, R.id.city_layout);
		Intent city = started(CityActivity.class);
		Intent chosen = new Intent().putExtra("provinceId", 3).putExtra("cityid", 302).putExtra("subSearchCityName", "深圳");
		shadowOf(shop).receiveResult(city, 3000, chosen);
		sees(shop, "深圳");
		// the logo first, then the id card: each picture keeps its own slot
		byte[] logo = picture(shop, R.id.company_logo, 0xff0000);
		byte[] idcard = picture(shop, R.id.idcard_front, 0x00ff00);
		byte[] licence = picture(shop, R.id.company_licence, 0x0000ff);
		tap(shop, "提交");
		until(() -> "提交成功".equals(toast()));
		assertEquals("王老板", AppState.userInfo.getName());
		assertEquals("深圳", AppState.userInfo.getCity());
		assertEquals("file:///sdcard/pic" + 0xff0000 + ".png", AppState.userInfo.getLogo());

		String user = http(AppState.baseUrl + "&a=login", "mobilephone=" + DEALER + "&password=" + PASSWORD);
		assertTrue(user, user.contains("\"name\":\"王老板\"") && user.contains("\"address\":\"深圳市南山区车城路1号\"")
				&& user.contains("\"city\":\"深圳\""));
		assertArrayEquals(logo, image(user, "logo"));
		assertArrayEquals(idcard, image(user, "idcard_frontpic"));
		assertArrayEquals(licence, image(user, "business_licence"));
	}

	@Test
	public void shopProfileSaysWhenNoPictureOrCityWasChosen() {
		DealerMainPageActivity home = mineTab();
		press(home, "商家资料");
		ShopMessageManagerActivity shop = follow(ShopMessageManagerActivity.class);
		tap(shop, R.id.idcard_front);
		shadowOf(shop).receiveResult(started(ChooseImageActivity.class), Activity.RESULT_CANCELED, null);
		assertEquals("您没有选择图片", toast());
		tap(shop, R.id.city_layout);
		shadowOf(shop).receiveResult(started(CityActivity.class), Activity.RESULT_CANCELED, null);
		assertEquals("您没有选择城市", toast());
		assertTrue(screen(shop).contains("广州"));
	}

	// ---- J51 the bond, J52 recharge, J53 refund, J54 records

	@Test
	public void bondShowsTheBalanceAndOpensRecordsRechargeAndRefund() {
		DealerMainPageActivity home = mineTab();
		press(home, "保证金");
		BondActivity bond = follow(BondActivity.class);
		sees(bond, "￥24,500.00");
		press(bond, "查看明细");
		started(MoneyDeatilsActivity.class);
		tap(bond, "充值");
		started(RechargeActivity.class);
		tap(bond, "申请退款");
		started(RefundActivity.class);
	}

	@Test
	public void offlineRechargeCreditsTheBond() {
		DealerMainPageActivity home = mineTab();
		press(home, "保证金");
		ActivityController<BondActivity> bond = controller(BondActivity.class);
		sees(bond.get(), "￥24,500.00");
		tap(bond.get(), "充值");
		RechargeActivity recharge = follow(RechargeActivity.class);
		type(recharge, R.id.recharge_input_amount, "3000");
		tap(recharge, "确认充值");
		sees(recharge, "订单详情: 保证金充值3000元\n订单金额: 3,000元\n订单编号: ");
		assertFalse(screen(recharge).contains("确认充值"));
		press(recharge, "线下充值");
		tap(recharge, "提交");
		until(() -> recharge.isFinishing());
		assertEquals("充值成功，保证金已到账", toast());
		bond.pause().stop().restart().start().resume();
		sees(bond.get(), "￥27,500.00");
	}

	@Test
	public void rechargeRefusesAnEmptyOrZeroAmountAndAMissingPayType() {
		DealerMainPageActivity home = mineTab();
		press(home, "保证金");
		tap(follow(BondActivity.class), "充值");
		RechargeActivity recharge = follow(RechargeActivity.class);
		tap(recharge, "确认充值");
		assertEquals("充值金额不能为空", toast());
		type(recharge, R.id.recharge_input_amount, "0");
		tap(recharge, "确认充值");
		assertEquals("充值金额不能为0", toast());
		type(recharge, R.id.recharge_input_amount, "800");
		tap(recharge, "确认充值");
		sees(recharge, "订单金额: 800元");
		tap(recharge, "提交");
		assertEquals("未选择付款方式", toast());
	}

	/**
	 * Alipay: the order is made and submitted, then signing needs the keys, which come from the
	 * native library's stand-in as null; the signature is null and the app fails on it before the
	 * pay call. The pay call itself, run as the app runs it, gets the stand-in's answer.
	 */
	@Test
	public void alipayRechargeStopsAtTheMissingKeysAndThePayCallAnswersUnpaid() throws Exception {
		Util keys = new Util(); // as GuideActivity loads them at the start
		AppState.partner = keys.getPayId();
		AppState.seller = keys.getSeller();
		AppState.rsaPrivate = keys.getPrivate();
		assertNull(AppState.rsaPrivate);
		DealerMainPageActivity home = mineTab();
		press(home, "保证金");
		tap(follow(BondActivity.class), "充值");
		RechargeActivity recharge = follow(RechargeActivity.class);
		type(recharge, R.id.recharge_input_amount, "5000");
		tap(recharge, "确认充值");
		sees(recharge, "订单金额: 5,000元");
		press(recharge, "支付宝充值");
		tap(recharge, "提交");
		NullPointerException stop = assertThrows(NullPointerException.class, () -> settle(2000));
		assertTrue(stop.getStackTrace()[0].getClassName(), java.util.Arrays.stream(stop.getStackTrace())
				.anyMatch(f -> f.getMethodName().equals("pay") && f.getClassName().equals(RechargeActivity.class.getName())));
		assertTrue(api("bail").contains("\"bond\":\"24500.00\""));

		new Thread(new PayRunnable(recharge, "out_trade_no=\"1\"")).start();
		until(() -> "支付失败".equals(toast()));
		assertFalse(recharge.isFinishing());
		PayTask.setAnswerPaidForTests(true);
		new Thread(new PayRunnable(recharge, "out_trade_no=\"1\"")).start();
		until(() -> "支付成功".equals(toast()));
		assertTrue(recharge.isFinishing());
	}

	@Test
	public void refundShowsWhereToCollectItAndIsListedInTheRecords() {
		DealerMainPageActivity home = mineTab();
		press(home, "保证金");
		ActivityController<BondActivity> bond = controller(BondActivity.class);
		tap(bond.get(), "申请退款");
		RefundActivity refund = follow(RefundActivity.class);
		type(refund, R.id.refund_recharge, "1000");
		tap(refund, "提交申请");
		until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		View content = dialog.findViewById(R.id.refund_iknow).getRootView();
		assertTrue(texts(content), texts(content).contains("￥1000.00\n广州市天河区车城路88号服务大厅\n020-80000000\n退款申请已受理"));
		dialog.findViewById(R.id.refund_iknow).performClick();
		until(() -> refund.isFinishing());
		assertFalse(dialog.isShowing());
		bond.pause().stop().restart().start().resume();
		sees(bond.get(), "￥23,500.00");
		press(bond.get(), "查看明细");
		MoneyDeatilsActivity records = follow(MoneyDeatilsActivity.class);
		tap(records, "退款记录");
		sees(records, "1000.00\n退款 ￥1000.00元\n交易号: NO.");
	}

	@Test
	public void refundRefusesAnEmptyAmountAndOneAboveTheBalance() {
		DealerMainPageActivity home = mineTab();
		press(home, "保证金");
		tap(follow(BondActivity.class), "申请退款");
		RefundActivity refund = follow(RefundActivity.class);
		tap(refund, "提交申请");
		assertEquals("退款金额不能为空", toast());
		type(refund, R.id.refund_recharge, "30000");
		tap(refund, "提交申请");
		until(() -> "退款金额超过保证金余额".equals(toast()));
		assertNull(ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.refund_iknow));
		assertFalse(refund.isFinishing());
	}

	@Test
	public void bondRecordsListRechargesRefundsAndDebits() {
		DealerMainPageActivity home = mineTab();
		press(home, "保证金");
		press(follow(BondActivity.class), "查看明细");
		MoneyDeatilsActivity records = follow(MoneyDeatilsActivity.class);
		sees(records, "25000.00\n充值 ￥5000.00元\n交易号: NO.");
		assertTrue(screen(records).contains("充值 ￥20000.00元"));
		tap(records, "退款记录");
		sees(records, "0.00\n");
		assertFalse(screen(records).contains("退款 ￥"));
		tap(records, "扣款记录");
		sees(records, "500.00\n扣款 ￥500.00元\n");
		tap(records, "充值记录");
		assertTrue(screen(records).contains("充值 ￥5000.00元"));
		assertFalse(screen(records).contains("扣款 ￥"));
	}
}
