/*
 * Robolectric tests that drive the app as a personal user, a certified member, a salesman or a
 * dealer through booking a viewing, selling and certifying a car, reading messages, the personal
 * centre and its entries, profile and car lists, trade records, ratings, favourites and points.
 * Each test starts from fresh() and logs in through the shared Drive helpers. It then taps, types
 * and waits on the screens, checking toasts, dialogs and screen text. Pickers are never shown;
 * their answers go back through answer(), using the result intents built by the helpers here. Some
 * tests also call the server over HTTP through api() to change its data before or during a flow.
 */
package com.symeto.tuzhong.activity;

import static com.symeto.tuzhong.Drive.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.util.AppState;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The personal user's own activity. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
	/**
	 * Server handle set in setUp; api() reads its port and encrypts tokens with it, and tests read
	 * the sent SMS codes from it.
	 */
	private StubServer srv;

	@Before
	public void setUp() {
		// Runs before every test, so each test works with the handle returned by its own fresh()
		// call.
		srv = fresh();
	}

	// ---- helpers

	/** Logs in and shows the personal centre (home tab 我的). */
	private static HomeMainActivity centre(String phone) {
		// Logs in, then switches the home screen to its personal tab, so the centre's entries can
		// be pressed on the returned activity.
		HomeMainActivity home = login(phone, HomeMainActivity.class);
		tap(home, "我的");
		return home;
	}

	/** The screen the app asked the system for, without showing it. */
	private static Intent started(Class<? extends Activity> type) {
		// A one-slot array, because the lambda passed to until cannot assign a local variable.
		Intent[] found = new Intent[1];
		until(() -> {
			// Drains the started intents one by one; intents for other screens are taken and
			// dropped, so a later call can no longer find them.
			for (Intent i; (i = nextIntent()) != null; ) {
				if (i.getComponent().getClassName().equals(type.getName())) {
					found[0] = i;
					// Stops on the first match; any later intent for the same screen stays queued
					// for the next call.
					return true;
				}
			}
			// Nothing matched yet, so until keeps waiting; a screen that is never started leaves
			// the test waiting here.
			return false;
		});
		return found[0];
	}

	/** CityActivity's answer (CityClickListener). */
	private static Intent city(int province, int city, String name) {
		// Extras keyed as the city picker sends them; tests hand this back with result code 3000,
		// the code PickerTest sees CityActivity set.
		return new Intent().putExtra("provinceId", province).putExtra("cityid", city).putExtra("subSearchCityName", name);
	}

	/** ChooseCarTypeActivity's answer (CarStyleChildClickListener). */
	private static Intent car(int brand, int series, int style, String name) {
		// Brand, series and style ids plus the shown name, keyed as the car type picker sends
		// them; tests return it with code 2000, as PickerTest checks.
		return new Intent().putExtra("SubCarId", brand).putExtra("secondCarId", series).putExtra("carNameId", style)
				.putExtra("SubSearchCarName", name);
	}

	/** ChooseImageActivity's answer: the picture's path and its bytes in Base64. */
	private static Intent photo(String name) {
		byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0, (byte) 0xFF, (byte) 0xD9};
		// The info extra carries the fixed bytes above in Base64, and url is the path that
		// editingMyProfile later finds kept as the logo.
		return new Intent().putExtra("url", "/sdcard/DCIM/" + name).putExtra("info", Base64.getEncoder().encodeToString(jpeg));
	}

	/** Calls the server stand-in directly, as another device of this user would ("uid" or "uid#extra" goes in the token). */
	private String api(String uid, String action, String query) throws Exception {
		// A limit of 2 keeps any further '#' inside the extra part; "2#801" gives {"2", "801"},
		// and plain "1" gives {"1"}.
		String[] who = uid.split("#", 2);
		// The token encrypts uid#appToken, plus #extra when given, so "2#801" becomes encrypt("2#"
		// + AppState.token + "#801"); URL-encoding keeps the encrypted text intact inside the
		// query string.
		String token = URLEncoder.encode(srv.encrypt(who[0] + "#" + AppState.token + (who.length > 1 ? "#" + who[1] : "")), "UTF-8");
		// The action goes in a, and the caller's query is appended as it stands, so it must
		// already be URL-safe.
		URL url = new URL("http://127.0.0.1:" + srv.getPort() + "/index.php?&a=" + action + "&token=" + token + "&" + query);
		try (InputStream in = url.openStream()) {
			// Reads the whole response body as UTF-8; callers only check it with contains, such as
			// for the success text.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** The dialog that shows this text, once it is up. */
	private static Dialog dialogWith(String text) {
		// Waits until a dialog exists and shows this text, so a dialog that is already up with
		// other text does not satisfy the wait.
		until(() -> dialog() != null && screen(dialog()).contains(text));
		return dialog();
	}

	// ---- book a viewing

	@Test
	public void bookingAViewingSendsTheCodeAndShowsTheDealer() {
		// Opens a listed car and fills the booking dialog, then requests a code and types the code
		// the server recorded for that phone. It confirms and checks that the result dialog lists
		// the dealer's name, phone, address and hotline.
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		sees(home, "丰田 卡罗拉 2019款 1.2T 自动精英版");
		tapItem(home, "丰田 卡罗拉 2019款 1.2T 自动精英版");
		ReportsActivity car = follow(ReportsActivity.class);
		sees(car, "￥10.80万");
		tap(car, "预约看车");
		Dialog form = dialog();
		type(form, R.id.input_name, "王五");
		type(form, R.id.input_phone_number, "13811112222");
		tap(form, "获取验证码");
		toasts("验证码已发送");
		// Read only after the sent toast has been seen, since the code is requested by the tap
		// just before.
		type(form, R.id.input_verify_code, srv.smsCode("13811112222"));
		tap(form, "确认预约");
		String shown = screen(dialogWith("我知道了"));
		assertTrue(shown, shown.contains("鑫源二手车行\n13900000003\n广州市天河区车城路18号\n400-000-0000"));
		// Read after the dialog is up, so the success toast is the latest one at that point.
		assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
		tap(dialog(), "我知道了");
		tap(car, "查看预约详情");
		// Only checks that the records screen was asked for; it is not opened.
		started(AppointRecordActivity.class);
	}

	@Test
	public void bookingChecksPhoneAndCodeAndTheServerRefusesASecondBooking() throws Exception {
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		// Opens car 102 straight from the personal main page, without going through the list.
		ReportsActivity.launch(home, 102, MainPageType.PERSONAL_MAIN);
		ReportsActivity car = follow(ReportsActivity.class);
		sees(car, "预约看车");
		tap(car, "预约看车");
		Dialog form = dialog();
		// A seven-digit number fails the phone check before any code is requested.
		type(form, R.id.input_phone_number, "1381111");
		tap(form, "获取验证码");
		toasts("请输入正确的手机号码");
		type(form, R.id.input_phone_number, "13811112222");
		// No code has been sent yet, so any typed code is refused with the wrong-code toast.
		type(form, R.id.input_verify_code, "0000");
		tap(form, "确认预约");
		toasts("验证码错误");
		tap(form, "获取验证码");
		toasts("验证码已发送");
		type(form, R.id.input_verify_code, srv.smsCode("13811112222"));
		// meanwhile the same user books the car from another device
		assertTrue(api("1", "ordercar", "carid=102&mobilephone=13811112222").contains("预约成功"));
		// Refused as already booked: the form stays open, and the car page still offers booking.
		tap(form, "确认预约");
		toasts("您已预约过该车辆");
		assertTrue(form.isShowing());
		assertTrue(screen(car).contains("预约看车"));

		// a car already booked opens the records; other sources show no booking
		ReportsActivity.launch(home, 101, MainPageType.PERSONAL_MAIN);
		ReportsActivity booked = follow(ReportsActivity.class);
		sees(booked, "查看预约详情");
		ReportsActivity.launch(home, 204, MainPageType.REPORTS);
		ReportsActivity report = follow(ReportsActivity.class);
		sees(report, "别克 英朗 2019款 15N 自动精英型");
		assertFalse(screen(report).contains("预约看车"));
		assertFalse(screen(report).contains("￥7.80万"));
	}

	// ---- sell or certify my car; recent auction results

	@Test
	public void sellingMyCarFromTheSellTab() {
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		tap(home, "卖车");
		// The sell tab lists the user's car with its selling price, and the sale icon opens the
		// appointment form.
		sees(home, "比亚迪 宋 2020款 1.5T 自动豪华型");
		assertTrue(screen(home).contains("卖出价：￥10.50万"));
		tap(home, R.id.icon_appointment_sale);
		Dialog form = dialog();
		type(form, R.id.text_input_name, "王五");
		type(form, R.id.text_input_phone, "13811112222");
		type(form, R.id.text_input_plate, "粤A12345");
		tap(form, "获取验证码");
		toasts("验证码已发送");
		type(form, R.id.text_input_code, srv.smsCode("13811112222"));
		// City and car type come from pickers started on behalf of the home screen, so answer
		// hands their results to home, not to the dialog.
		form.findViewById(R.id.text_car_city).performClick();
		answer(home, CityActivity.class, 3000, city(3, 301, "广州"));
		form.findViewById(R.id.text_car_text_type).performClick();
		answer(home, ChooseCarTypeActivity.class, 2000, car(2, 21, 211, "丰田 卡罗拉 2019款 1.2T 自动精英型"));
		// Both picked names show in the form, one after the other.
		assertTrue(screen(form).contains("广州\n丰田 卡罗拉 2019款 1.2T 自动精英型"));
		tap(form, "提交卖车预约");
		assertTrue(screen(dialogWith("确定")).contains("卖车预约提交成功，工作人员将尽快与您联系"));
		tap(dialog(), "确定");
		// Closing the success dialog with 确定 also closes the form.
		assertFalse(form.isShowing());
	}

	@Test
	public void sellAndCertifyFormsCheckEveryFieldBeforeSending() {
		// The certify form checks its fields in a fixed order: code, name, city, car type, then
		// phone. Each step fills just the field the previous toast asked for.
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		tap(home, "卖车");
		sees(home, "最近成交");
		tap(home, R.id.icon_appointment_certification);
		Dialog form = dialog();
		type(form, R.id.text_input_phone_zz, "13811112222");
		tap(form, "获取验证码");
		toasts("验证码已发送");
		// A one-digit code gets past the empty check but is refused as wrong.
		type(form, R.id.text_input_code_zz, "1");
		tap(form, "提交认证申请");
		toasts("验证码错误");
		type(form, R.id.text_input_code_zz, srv.smsCode("13811112222"));
		tap(form, "提交认证申请");
		toasts("请输入姓名");
		type(form, R.id.text_input_name_zz, "王五");
		tap(form, "提交认证申请");
		toasts("请选择车辆所在地");
		form.findViewById(R.id.text_car_city_zz).performClick();
		// A cancelled city picker shows its own toast instead of filling the city.
		answer(home, CityActivity.class, Activity.RESULT_CANCELED, null);
		toasts("您没有选择城市");
		form.findViewById(R.id.text_car_city_zz).performClick();
		answer(home, CityActivity.class, 3000, city(4, 401, "南京"));
		tap(form, "提交认证申请");
		toasts("请选择品牌与车型");
		form.findViewById(R.id.text_car_text_type_zz).performClick();
		answer(home, ChooseCarTypeActivity.class, 2000, car(4, 41, 411, "别克 英朗 2019款 15N 自动精英型"));
		// Shortening the phone after the code was sent shows that the number is checked again at
		// submit, after every other field.
		type(form, R.id.text_input_phone_zz, "138");
		tap(form, "提交认证申请");
		toasts("请输入正确的手机号");
		type(form, R.id.text_input_phone_zz, "13811112222");
		tap(form, "提交认证申请");
		assertTrue(screen(dialogWith("确定")).contains("车辆认证申请提交成功，工作人员将尽快与您联系"));
		// This success dialog is left with 关闭, while the sell form's dialog used 确定.
		tap(dialog(), "关闭");

		// the header opens my messages, the link the sell process
		tap(home, R.id.header_layout);
		// The header and the link only start other screens; started() checks their intents.
		started(MyMsgActivity.class);
		tap(home, "卖车流程");
		started(SellCarProcessActivity.class);
	}

	// ---- my messages, a dealer's invitation

	/** The unread dot of the message row that shows this title. */
	private static int unreadDot(Activity screen, String title) {
		// Starts at the view showing the title and climbs the parents until one contains the dot
		// view; the title must sit inside a row that has such a dot.
		View row = find(screen, title);
		while (row.findViewById(R.id.iv_unread_icon) == null) {
			row = (View) row.getParent();
		}
		// The dot's visibility is the read state the tests compare: VISIBLE while unread, GONE
		// once read.
		return row.findViewById(R.id.iv_unread_icon).getVisibility();
	}

	@Test
	public void readingMyMessages() {
		HomeMainActivity home = centre(PERSONAL);
		tap(home, R.id.messageIcon);
		MyMsgActivity messages = follow(MyMsgActivity.class);
		// The invitations tab shows first; the system tab holds the welcome message, and each tab
		// hides the other's rows.
		sees(messages, "鑫源二手车行邀请您成为本店销售顾问。");
		assertFalse(screen(messages).contains("欢迎使用"));
		tap(messages, "系统消息");
		sees(messages, "欢迎使用");
		assertFalse(screen(messages).contains("商家邀请"));
		// Unread before opening; reading it clears the dot on the list behind the details screen,
		// which the test polls.
		assertEquals(View.VISIBLE, unreadDot(messages, "欢迎使用"));
		tapItem(messages, "欢迎使用");
		MsgDetails details = follow(MsgDetails.class);
		sees(details, "欢迎注册，完善资料并认证后可发布车源。");
		assertFalse(screen(details).contains("接受邀请"));
		until(() -> unreadDot(messages, "欢迎使用") == View.GONE);

		// a list whose view is made again, as a detach and attach do, loads once more
		android.support.v4.app.FragmentManager fm = messages.getSupportFragmentManager();
		// Detaching and attaching the fragment tagged sys rebuilds its view, and
		// executePendingTransactions applies each step at once, so the welcome row can only come
		// back if the list loads again.
		fm.beginTransaction().detach(fm.findFragmentByTag("sys")).commit();
		fm.executePendingTransactions();
		fm.beginTransaction().attach(fm.findFragmentByTag("sys")).commit();
		fm.executePendingTransactions();
		sees(messages, "欢迎使用");
	}

	/** The rows of a pull-to-refresh list, without its header and footer. */
	private static int rows(View pullList) {
		// The refreshable ListView's adapter is a HeaderViewListAdapter; the outer count adds the
		// header and footer, so only the wrapped adapter counts the data rows. A first page of 10
		// messages gives 10 here.
		android.widget.ListAdapter adapter = ((com.handmark.pulltorefresh.library.PullToRefreshListView) pullList)
				.getRefreshableView().getAdapter();
		return ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter().getCount();
	}

	@Test
	public void messagesComeTenAPageAndPullingUpLoadsTheRest() throws Exception {
		// Eleven certification requests add eleven system messages; the one numbered 11 shows on
		// the first page. Ten rows come first and 12 after one pull-up, so the list holds 12 in
		// all.
		HomeMainActivity home = centre(CERTIFIED);
		for (int k = 1; k <= 11; k++) {
			api("2", "certification", "mobilephone=13800000002&carname=" + k);
		}
		tap(home, R.id.messageIcon);
		MyMsgActivity messages = follow(MyMsgActivity.class);
		tap(messages, "系统消息");
		sees(messages, "您的车辆认证申请（11）已受理，工作人员将尽快与您联系。");
		com.symeto.tuzhong.fragment.message.MsgListFragment sys = (com.symeto.tuzhong.fragment.message.MsgListFragment)
				messages.getSupportFragmentManager().findFragmentByTag("sys");
		com.handmark.pulltorefresh.library.PullToRefreshListView list = sys.getView().findViewById(R.id.fragment_message_listView);
		assertEquals(10, rows(list));
		// Calls the fragment's pull-up handler directly instead of dragging the list.
		sys.onPullUpToRefresh(list);
		until(() -> rows(list) == 12);
		// Once every row is in, the list allows pulling from the start only.
		assertEquals(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());
	}

	@Test
	public void readingTheLastUnreadMessageClearsTheCentresMark() {
		// With two unread messages, reading the invitation keeps the centre's unread icon. Reading
		// the welcome message as well switches it to the no-message icon and zeroes the stored
		// count.
		HomeMainActivity home = centre(PERSONAL);
		android.widget.ImageView mark = home.findViewById(R.id.messageIcon);
		// getCreatedFromResId tells which drawable resource the icon was last set from.
		assertEquals(R.drawable.user_message_icon, shadowOf(mark.getDrawable()).getCreatedFromResId());
		tap(home, R.id.messageIcon);
		MyMsgActivity messages = follow(MyMsgActivity.class);
		sees(messages, "商家邀请");
		tapItem(messages, "商家邀请");
		follow(MsgDetails.class);
		until(() -> unreadDot(messages, "商家邀请") == View.GONE);
		assertEquals(R.drawable.user_message_icon, shadowOf(mark.getDrawable()).getCreatedFromResId());
		tap(messages, "系统消息");
		sees(messages, "欢迎使用");
		tapItem(messages, "欢迎使用");
		follow(MsgDetails.class);
		until(() -> shadowOf(mark.getDrawable()).getCreatedFromResId() == R.drawable.user_no_message_icon);
		assertEquals(0, AppState.userInfo.getMessinfo());
	}

	@Test
	public void acceptingAnInvitationMakesMeTheDealersSalesman() {
		HomeMainActivity home = centre(PERSONAL);
		assertFalse(screen(home).contains("我的商家"));
		tap(home, R.id.messageIcon);
		MyMsgActivity messages = follow(MyMsgActivity.class);
		sees(messages, "商家邀请");
		tapItem(messages, "商家邀请");
		// Two detail screens are opened on the same invitation before either one is answered, to
		// see what the second acceptance does.
		MsgDetails invitation = follow(MsgDetails.class);
		sees(invitation, "鑫源二手车行");
		tapItem(messages, "商家邀请");
		MsgDetails again = follow(MsgDetails.class);
		sees(again, "鑫源二手车行");
		settle(300);
		tap(invitation, "接受邀请");
		toasts("绑定成功，您已成为鑫源二手车行的销售顾问");
		assertTrue(invitation.isFinishing());
		// The second screen is refused because the binding already exists, and it stays open until
		// 取消 is pressed.
		tap(again, "接受邀请");
		toasts("您已是该商家的销售顾问");
		assertFalse(again.isFinishing());
		tap(again, "取消");
		assertTrue(again.isFinishing());

		// from the next login on, the centre shows the dealer's entry
		HomeMainActivity salesman = centre(PERSONAL);
		press(salesman, "我的商家");
		started(TuZhongDealerActivity.class);
	}

	// ---- the personal centre

	@Test
	public void thePersonalCentreOpensEachEntry() {
		HomeMainActivity home = centre(PERSONAL);
		assertTrue(screen(home).contains("张三\n普通会员，申请认证"));
		assertFalse(screen(home).contains("我的商家"));
		// Each row pairs an entry's text with the screen it must start.
		Object[][] entries = {{"我的资料", MessageManangerActivity.class}, {"交易记录", DealManangerActivity.class},
				{"预约看车", AppointRecordActivity.class}, {"我的收藏", CollectionActivity.class}, {"途众里程", TuZhongMileage.class},
				{"设置", SetActivity.class}, {"普通会员，申请认证", UpToVIPActivity.class}};
		// Entries are pressed and checked in order; started() drops unmatched intents, so each
		// check must follow its own press.
		for (Object[] entry : entries) {
			press(home, (String) entry[0]);
			// The cast works because every row's second cell holds an Activity subclass.
			started((Class<? extends Activity>) entry[1]);
		}
		tap(home, R.id.messageIcon);
		started(MyMsgActivity.class);
	}

	@Test
	public void aCertifiedMemberIsNotSentToCertifyAgainAndASalesmanSeesHisDealer() {
		HomeMainActivity member = centre(CERTIFIED);
		// A certified member who presses the membership line gets a toast only; nextIntent
		// returning null shows that no screen was started.
		sees(member, "李四\n认证会员");
		press(member, "认证会员");
		toasts("您已经是认证会员");
		assertNull(nextIntent());
		// A second login switches to a salesman account, whose centre has the dealer entry.
		HomeMainActivity salesman = centre(SALESMAN);
		press(salesman, "我的商家");
		started(TuZhongDealerActivity.class);
	}

	// ---- my profile, my cars for sale and wanted cars

	@Test
	public void editingMyProfile() {
		HomeMainActivity home = centre(PERSONAL);
		press(home, "我的资料");
		MessageManangerActivity profile = follow(MessageManangerActivity.class);
		// The profile lists name, phone, sex, birthday, city and mail, in that order.
		assertTrue(screen(profile).contains("张三\n13800000001\n男\n1990-05-01\n广州\nzhang@example.com\n10001"));
		type(profile, R.id.name_edit, "张三丰");
		press(profile, "男");
		pick("女");
		press(profile, "1990-05-01");
		// The year, month and day come back as shown: 1992, 3, 4 appears as 1992-03-04.
		pickDate(1992, 3, 4);
		press(profile, "广州");
		answer(profile, CityActivity.class, 3000, city(4, 402, "苏州"));
		tap(profile, R.id.avatar_image);
		answer(profile, ChooseImageActivity.class, 0, photo("me.jpg"));
		tap(profile, "保存");
		toasts("提交成功");
		// Right after saving, AppState holds the local path; after the next login it holds an
		// image URL from the server, as checked below.
		assertEquals("/sdcard/DCIM/me.jpg", AppState.userInfo.getLogo());
		// a second pick replaces it
		tap(profile, R.id.avatar_image);
		answer(profile, ChooseImageActivity.class, 0, photo("me2.jpg"));
		tap(profile, "保存");
		// Polled until the newer path replaces the old one, since no toast is checked for this
		// save.
		until(() -> "/sdcard/DCIM/me2.jpg".equals(AppState.userInfo.getLogo()));

		// the server keeps it: the next login shows it all
		HomeMainActivity again = centre(PERSONAL);
		sees(again, "张三丰");
		assertTrue(AppState.userInfo.getLogo(), AppState.userInfo.getLogo().matches("http://127.0.0.1:\\d+/img/u\\d+\\.jpg"));
		press(again, "我的资料");
		MessageManangerActivity shown = follow(MessageManangerActivity.class);
		assertTrue(screen(shown).contains("张三丰\n13800000001\n女\n1992-03-04\n苏州"));
		// an uncertified member has no car lists, only the way to certify
		assertEquals(View.GONE, shown.findViewById(R.id.lay_certified).getVisibility());
		press(shown, "申请成为认证会员");
		started(UpToVIPActivity.class);
	}

	@Test
	public void profilePickersThatReturnNothingChangeNothing() {
		// Every picker that comes back empty leaves its field alone: a cancelled city or image
		// shows its own toast, and the sex popup is dismissed with its second button. Saving then
		// keeps the original values.
		HomeMainActivity home = centre(PERSONAL);
		press(home, "我的资料");
		MessageManangerActivity profile = follow(MessageManangerActivity.class);
		press(profile, "广州");
		answer(profile, CityActivity.class, Activity.RESULT_CANCELED, null);
		toasts("您没有选择城市");
		tap(profile, R.id.avatar_image);
		answer(profile, ChooseImageActivity.class, Activity.RESULT_CANCELED, null);
		toasts("您没有选择图片");
		press(profile, "男");
		// The sex choice is a popup window, found as the application's latest one;
		// android.R.id.button2 is its second button.
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(android.R.id.button2).performClick();
		tap(profile, "保存");
		toasts("提交成功");
		assertTrue(screen(profile).contains("张三\n13800000001\n男\n1990-05-01\n广州"));
	}

	/** Taps the button of the list row that shows this text. */
	private static void inRow(Activity screen, String rowText, String button) {
		// Climbs from the row text through its ancestors until one contains a view with the button
		// text, then clicks the first such view. Stopping at the nearest such ancestor picks this
		// row's button as long as the row has one.
		View row = find(screen, rowText);
		View found = null;
		while (found == null) {
			row = (View) row.getParent();
			java.util.ArrayList<View> views = new java.util.ArrayList<>();
			row.findViewsWithText(views, button, View.FIND_VIEWS_WITH_TEXT);
			found = views.isEmpty() ? null : views.get(0);
		}
		found.performClick();
		// Idles the main looper so the work posted by the click runs before the caller checks the
		// toast.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void puttingMyCarsUpOrDownAndDeletingThem() throws Exception {
		// Adds a plate-only car before logging in, so the profile's first load already lists it.
		api("2", "addmycar", "platenumber=B99999&brandid=4&seriesid=41&stylesid=411");
		HomeMainActivity home = centre(CERTIFIED);
		press(home, "我的资料");
		MessageManangerActivity profile = follow(MessageManangerActivity.class);
		sees(profile, "B99999");
		// Car rows show name, plate and frame number; wanted-car rows show name, price, place and
		// a yes-or-no flag.
		assertTrue(screen(profile).contains("丰田 卡罗拉 2019款 1.2T 自动精英版\n粤B12345\nLFMAPE2C0K0123456"));
		assertTrue(screen(profile).contains("大众 迈腾 2018款 330TSI 豪华型\n15万元\n广东 深圳\n是"));
		inRow(profile, "B99999", "删除");
		toasts("删除成功");
		until(() -> !screen(profile).contains("B99999"));
		inRow(profile, "粤B12345", "上架");
		toasts("预约成功");
		// the lists are fetched again after a status change, each by its own request
		until(() -> !profile.carList.isEmpty() && !profile.plateList.isEmpty());
		inRow(profile, "粤B12345", "删除");
		// Delete is refused while the car is up; it is taken down in the next step.
		toasts("该车辆暂时无法删除");
		inRow(profile, "粤B12345", "下架");
		toasts("预约成功");
		inRow(profile, "大众 迈腾 2018款 330TSI 豪华型", "删除");
		toasts("删除成功");
		until(() -> !screen(profile).contains("大众 迈腾"));
		assertTrue(screen(profile).contains("粤B12345"));
	}

	// ---- become a certified member

	@Test
	public void submittingMyCarWithPhotosMakesMeACertifiedMember() {
		// Certifying sends plate, frame number, model and four photos; each photo slot opens the
		// image picker in turn.
		HomeMainActivity home = centre(PERSONAL);
		press(home, "普通会员，申请认证");
		UpToVIPActivity vip = follow(UpToVIPActivity.class);
		type(vip, R.id.plate_input, "粤A88888");
		type(vip, R.id.car_frame_input, "LSVAB4187J2123456");
		tap(vip, R.id.brand_layout);
		answer(vip, ChooseCarTypeActivity.class, 2000, car(1, 11, 111, "大众 朗逸 2019款 1.5L 自动舒适版"));
		for (int k = 1; k <= 4; k++) {
			// For k from 1 to 4, index k - 1 picks photo1 to photo4, and each gets the file car
			// k.jpg.
			tap(vip, new int[] {R.id.photo1, R.id.photo2, R.id.photo3, R.id.photo4}[k - 1]);
			answer(vip, ChooseImageActivity.class, 0, photo("car" + k + ".jpg"));
		}
		assertTrue(screen(vip).contains("大众 朗逸 2019款 1.5L 自动舒适版"));
		tap(vip, "提交");
		toasts("升级认证会员成功");
		assertTrue(vip.isFinishing());
		// The stored user info now reads certified, as the string "1".
		assertEquals("1", AppState.userInfo.getIsattestation());

		// Still the same home screen, with no new login, yet the profile already lists the new
		// car.
		press(home, "我的资料");
		MessageManangerActivity profile = follow(MessageManangerActivity.class);
		sees(profile, "大众 朗逸 2019款 1.5L 自动舒适版\n粤A88888\nLSVAB4187J2123456");
	}

	@Test
	public void aCarNeedsPlateAndModelAndAWantedCarComesBackToMyProfile() {
		HomeMainActivity home = centre(CERTIFIED);
		press(home, "我的资料");
		MessageManangerActivity profile = follow(MessageManangerActivity.class);
		sees(profile, "大众 迈腾 2018款 330TSI 豪华型");
		press(profile, "发布要卖的车");
		UpToVIPActivity sell = follow(UpToVIPActivity.class);
		// Submitting an empty form fails and keeps the screen open.
		tap(sell, R.id.submit_button);
		toasts("提交失败");
		assertFalse(sell.isFinishing());
		type(sell, R.id.plate_input, "粤B10000");
		tap(sell, R.id.brand_layout);
		answer(sell, ChooseCarTypeActivity.class, 2000, car(3, 31, 311, "比亚迪 宋 2020款 1.5T 自动豪华型"));
		tap(sell, R.id.submit_button);
		toasts("提交成功");
		assertTrue(sell.isFinishing());
		// No result intent is set, so the profile gets nothing back from the sell form.
		assertNull(shadowOf(sell).getResultIntent());

		press(profile, "登记想买的车");
		Intent asked = started(UpToVIPActivity.class);
		// The wanted-car form is built by hand from the started intent, through create, start and
		// resume, so its result can be fed back to the profile below.
		UpToVIPActivity want = org.robolectric.Robolectric.buildActivity(UpToVIPActivity.class, asked).setup().get();
		tap(want, R.id.car_submit);
		toasts("提交失败");
		tap(want, R.id.car_brand);
		answer(want, ChooseCarTypeActivity.class, 2000, car(2, 22, 221, "丰田 凯美瑞 2018款 2.0G 豪华版"));
		tap(want, R.id.car_city);
		answer(want, CityActivity.class, 3000, city(1, 101, "北京"));
		tap(want, R.id.car_check);
		pick("是");
		type(want, R.id.price_input, "18");
		assertTrue(screen(want).contains("丰田 凯美瑞 2018款 2.0G 豪华版\n北京\n是\n18"));
		tap(want, R.id.car_submit);
		toasts("提交成功");
		// Passes the form's code and intent to the profile, after which it shows both the wanted
		// car and the car put up for sale above.
		shadowOf(profile).receiveResult(asked, shadowOf(want).getResultCode(), shadowOf(want).getResultIntent());
		// A wanted-car row reads name, price in 万元, province and city, then the picked flag.
		sees(profile, "丰田 凯美瑞 2018款 2.0G 豪华版\n18万元\n北京 北京\n是");
		sees(profile, "比亚迪 宋 2020款 1.5T 自动豪华型\n粤B10000");
	}

	// ---- my trade records

	@Test
	public void myTradeRecordsBoughtAndSelling() {
		HomeMainActivity home = centre(CERTIFIED);
		press(home, "交易记录");
		DealManangerActivity records = follow(DealManangerActivity.class);
		// Bought cars show first, and the 我卖的车 tab lists sold cars with their state and a report
		// link.
		sees(records, "大众 迈腾 2018款 330TSI 豪华型\n2018\n5.10万公里\n广州\n16.50万元");
		tap(records, "我卖的车");
		sees(records, "别克 英朗 2019款 15N 自动精英型");
		assertTrue(screen(records).contains("检测完毕\n检测报告"));
		tap(records, "检测报告");
		// The report link starts the detail screen for car 204 with REPORTS as its source; open
		// then shows it from that intent.
		Intent report = started(ReportsActivity.class);
		assertEquals(204, report.getIntExtra("carid", 0));
		assertEquals(MainPageType.REPORTS, report.getSerializableExtra("where"));
		sees(open(ReportsActivity.class, report), "别克 英朗 2019款 15N 自动精英型");
	}

	@Test
	public void sellingRecordsSortByTimeAndNoPurchaseShowsAnEmptyList() throws Exception {
		HomeMainActivity home = centre(CERTIFIED);
		// Sets a listing's status through api, with 801 carried inside the token as the extra
		// part; the selling tab then shows the state text this test waits for.
		api("2#801", "orderstatus", "status=1");
		press(home, "交易记录");
		DealManangerActivity records = follow(DealManangerActivity.class);
		tap(records, "我卖的车");
		sees(records, "预约检测中");
		String newestFirst = screen(records);
		// The default order puts one car before the other; each press of the time header flips it,
		// and the waits poll until the new order appears.
		assertTrue(newestFirst.indexOf("别克 英朗") < newestFirst.indexOf("丰田 卡罗拉"));
		press(records, "发布时间");
		until(() -> screen(records).indexOf("丰田 卡罗拉") < screen(records).indexOf("别克 英朗"));
		press(records, "发布时间");
		until(() -> screen(records).indexOf("别克 英朗") < screen(records).indexOf("丰田 卡罗拉"));

		// A personal user with no purchases sees the empty-list text.
		HomeMainActivity buyer = centre(PERSONAL);
		press(buyer, "交易记录");
		DealManangerActivity none = follow(DealManangerActivity.class);
		sees(none, "暂无记录");
	}

	// ---- my viewing appointments and rating the salesman, a salesman's ratings

	/** Touches a star row at its n-th star. */
	private static void rate(Activity screen, int id, int stars) {
		View row = screen.findViewById(id);
		// Aims at the middle of the n-th of five equal stars, x = width * (n - 0.5) / 5, at
		// mid-height; a width of 500 and 4 stars gives x = 350.
		float x = row.getWidth() * (stars - 0.5f) / 5, y = row.getHeight() / 2f;
		// obtain(downTime, eventTime, action, x, y, metaState); the up comes 10 ms after the down
		// at the same point.
		row.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		row.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void ratingTheSalesmanOfMyViewing() {
		HomeMainActivity home = centre(PERSONAL);
		press(home, "预约看车");
		org.robolectric.android.controller.ActivityController<AppointRecordActivity> shown =
				org.robolectric.Robolectric.buildActivity(AppointRecordActivity.class, started(AppointRecordActivity.class)).setup();
		AppointRecordActivity bookings = shown.get();
		sees(bookings, "大众 朗逸 2019款 1.5L 自动舒适版");
		assertTrue(screen(bookings).contains("鑫源二手车行\n13900000003\n广州市天河区车城路18号\n刘洋\n立即评价"));
		tap(bookings, "立即评价");
		AlertEvaluateActivity form = follow(AlertEvaluateActivity.class);
		type(form, R.id.alert_evaluate_comment_input, "车况好;\n");
		press(form, "服务态度好");
		// Each pressed tag appends its text and ";\n" to the comment, so typed text plus one tag
		// gives two lines. After clearing, two tags give just those two lines.
		assertEquals("车况好;\n服务态度好;\n", form.<android.widget.EditText>findViewById(R.id.alert_evaluate_comment_input).getText().toString());
		type(form, R.id.alert_evaluate_comment_input, "");
		rate(form, R.id.alert_first_score, 5);
		rate(form, R.id.alert_second_score, 4);
		rate(form, R.id.alert_third_score, 3);
		press(form, "服务态度好");
		press(form, "工作效率高");
		// The three rows show 5, 4 and 3 points, in row order.
		assertTrue(screen(form).contains("5分\n4分\n3分"));
		assertEquals("服务态度好;\n工作效率高;\n", form.<android.widget.EditText>findViewById(R.id.alert_evaluate_comment_input).getText().toString());
		tap(form, "提交评价");
		toasts("提交评价成功");
		assertTrue(form.isFinishing());

		shown.pause().resume();
		// After the pause and resume, the rated viewing offers 查看评价 instead of the rate button.
		sees(bookings, "查看评价");
		tap(bookings, "查看评价");
		Intent asked = started(CustomerEvaluationActivity.class);
		// The ratings screen is asked for with the salesman's id in puid, here "5".
		assertEquals("5", asked.getStringExtra("puid"));
		CustomerEvaluationActivity ratings = open(CustomerEvaluationActivity.class, asked);
		sees(ratings, "张三\n");
		String list = screen(ratings);
		// The new rating reads 4分, which matches (5 + 4 + 3) / 3 = 4, followed by its two tags.
		assertTrue(list, list.contains("4分\n服务态度好;\n工作效率高;\n李四\n"));
		assertTrue(list, list.contains("5分\n服务热情，讲解专业"));
	}

	@Test
	public void aViewingIsRatedOnceAndItsCarOpensTheDetail() {
		// Two rating forms are opened on one viewing: the first submit succeeds, while the second
		// fails and stays open.
		HomeMainActivity home = centre(PERSONAL);
		press(home, "预约看车");
		AppointRecordActivity bookings = follow(AppointRecordActivity.class);
		sees(bookings, "立即评价");
		tap(bookings, "立即评价");
		AlertEvaluateActivity first = follow(AlertEvaluateActivity.class);
		tap(bookings, "立即评价");
		AlertEvaluateActivity second = follow(AlertEvaluateActivity.class);
		tap(first, "提交评价");
		toasts("提交评价成功");
		tap(second, "提交评价");
		toasts("提交评价失败");
		assertFalse(second.isFinishing());
		press(bookings, "大众 朗逸 2019款 1.5L 自动舒适版");
		// Pressing the car name starts the detail for car 101 with the personal main page as
		// source.
		Intent detail = started(ReportsActivity.class);
		assertEquals(101, detail.getIntExtra("carid", 0));
		assertEquals(MainPageType.PERSONAL_MAIN, detail.getSerializableExtra("where"));
	}

	@Test
	public void readingTheRatingsOfTheSalesmanIRated() {
		HomeMainActivity home = centre(CERTIFIED);
		// A certified member has already rated a viewing, so the records offer 查看评价 at once.
		press(home, "预约看车");
		AppointRecordActivity bookings = follow(AppointRecordActivity.class);
		sees(bookings, "查看评价");
		tap(bookings, "查看评价");
		CustomerEvaluationActivity ratings = follow(CustomerEvaluationActivity.class);
		sees(ratings, "李四");
		assertTrue(screen(ratings).contains("5分\n服务热情，讲解专业"));
	}

	// ---- my favourites

	@Test
	public void myFavouriteCarsAndShops() {
		// Favourites have a cars tab and a shops tab, and each tab hides the other's rows; tapping
		// a car starts its detail for car 101 with the personal source.
		HomeMainActivity home = centre(PERSONAL);
		press(home, "我的收藏");
		CollectionActivity favourites = follow(CollectionActivity.class);
		sees(favourites, "大众 朗逸 2019款 1.5L 自动舒适版");
		assertTrue(screen(favourites).contains("3.20万公里\n广州\n8.50万元"));
		tapItem(favourites, "大众 朗逸 2019款 1.5L 自动舒适版");
		Intent detail = started(ReportsActivity.class);
		assertEquals(101, detail.getIntExtra("carid", 0));
		assertEquals(MainPageType.PERSONAL_MAIN, detail.getSerializableExtra("where"));
		tap(favourites, "店铺");
		sees(favourites, "车客二手车\n在售车辆: 444   已售车辆: 23");
		assertFalse(screen(favourites).contains("大众 朗逸"));
		tap(favourites, "车辆");
		sees(favourites, "大众 朗逸");
	}

	@Test
	public void aDealerSeesTheFavouriteSessionsCountingDown() {
		// A dealer's favourites are auction sessions; the remaining time starts empty, fills in
		// and then changes, which shows a running countdown.
		DealerMainPageActivity home = login(DEALER, DealerMainPageActivity.class);
		tap(home, "我的");
		press(home, "我的收藏");
		CollectionActivity favourites = follow(CollectionActivity.class);
		sees(favourites, "周末精品专场（1辆）");
		assertTrue(screen(favourites).contains("丰田 凯美瑞 2018款 2.0G 豪华版\n2018年\n4.00万公里\n广州\n最高价: 12.80万\n您的出价: 12.80万"));
		android.widget.TextView rest = favourites.findViewById(R.id.session_group_resttime);
		// First waits for the countdown to be filled, then for it to move on from that value.
		until(() -> rest.getText().length() > 0);
		String before = rest.getText().toString();
		until(() -> !rest.getText().toString().equals(before));
		tapItem(favourites, "丰田 凯美瑞 2018款 2.0G 豪华版");
		Intent detail = started(ReportsActivity.class);
		assertEquals(201, detail.getIntExtra("carid", 0));
		// An auction car opens with CURRENT_AUCTION as its source.
		assertEquals(MainPageType.CURRENT_AUCTION, detail.getSerializableExtra("where"));
	}

	@Test
	public void aDealerWithoutFavouritesSeesAnEmptyList() {
		// A dealer account with no favourites shows the empty-content text.
		DealerMainPageActivity home = login("13900000006", DealerMainPageActivity.class);
		tap(home, "我的");
		press(home, "我的收藏");
		CollectionActivity favourites = follow(CollectionActivity.class);
		sees(favourites, "暂无内容");
	}

	// ---- points history

	@Test
	public void pointsHistoryOfThreeKindsWithTheTotal() {
		// The points screen shows a total of 80 and three tabs. Each tab lists only its kind:
		// gains with +km, spending and exchanges with -km.
		HomeMainActivity home = centre(CERTIFIED);
		press(home, "途众里程");
		TuZhongMileage points = follow(TuZhongMileage.class);
		sees(points, "每日签到");
		assertTrue(screen(points).contains("80\n获得\n消费\n兑换\n每日签到\n"));
		assertTrue(screen(points).contains("+20km\n认证会员奖励\n"));
		assertTrue(screen(points).contains("+100km"));
		tap(points, "消费");
		sees(points, "抵扣检测服务费");
		assertTrue(screen(points).contains("-10km"));
		assertFalse(screen(points).contains("每日签到"));
		tap(points, "兑换");
		sees(points, "兑换洗车券");
		assertTrue(screen(points).contains("-30km"));
		tap(points, "获得");
		sees(points, "每日签到");
	}

	@Test
	public void pointsComeTenAPage() throws Exception {
		HomeMainActivity home = centre(CERTIFIED);
		// Ten cars added through api raise the total from the 80 seen in pointsHistory to 280, 20
		// each. Ten rows show first and 12 after one pull-up, so the gains list holds 12.
		for (int k = 0; k < 10; k++) {
			api("2", "addmycar", "platenumber=B" + k + "&brandid=1");
		}
		press(home, "途众里程");
		TuZhongMileage points = follow(TuZhongMileage.class);
		sees(points, "280");
		com.symeto.tuzhong.fragment.mileage.MileageFragment added = (com.symeto.tuzhong.fragment.mileage.MileageFragment)
				points.getSupportFragmentManager().findFragmentByTag("add");
		com.handmark.pulltorefresh.library.PullToRefreshListView list = points.findViewById(R.id.freshListView);
		assertEquals(10, rows(list));
		added.onPullUpToRefresh(list);
		until(() -> rows(list) == 12);
	}
}
