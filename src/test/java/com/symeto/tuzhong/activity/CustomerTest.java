/*
 * Robolectric tests that drive the customer-tracking screens against the stub server from fresh().
 * They reach tracking either as the salesman, through the hub, or as the dealer, through the quick
 * menu. The private helpers chain the screens: hub, tracking, a count's list, then a customer's
 * detail. Each helper waits for the next activity and checks a known text before handing it on.
 * The five counts are read as one space-joined string, so a test can wait for a value such as "4 1
 * 1 1 1". After a change made on a later screen, a test calls comesBack on the earlier one before
 * it asserts the new data.
 */
package com.symeto.tuzhong.activity;

import static com.symeto.tuzhong.Drive.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.util.AppState;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The salesman's hub, customer tracking, the customer list, a customer's detail and
 * follow-up, add or edit a customer, the same chain from the dealer's quick menu.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {
	/**
	 * Kept so a test can stop it and make the app's requests fail.
	 */
	private StubServer server;

	@Before
	public void setUp() {
		server = fresh();
	}

	// ---- the way there

	private static TuZhongDealerActivity salesmanHub() {
		// Logs in as SALESMAN, opens the 我的 tab and the dealer entry, and checks the shop's name
		// so the hub's data has arrived before a test presses anything.
		HomeMainActivity home = login(SALESMAN, HomeMainActivity.class);
		press(home, "我的");
		tap(home, R.id.dealerEntry);
		TuZhongDealerActivity hub = follow(TuZhongDealerActivity.class);
		sees(hub, "鑫源二手车行");
		return hub;
	}

	/**
	 * Returns only once the counts have loaded, so callers can read them at once.
	 */
	private static CusTrackingActivity salesmanTracking() {
		press(salesmanHub(), "客户跟踪");
		return counts(follow(CusTrackingActivity.class));
	}

	private static CusTrackingActivity dealerTracking() {
		DealerMainPageActivity home = login(DEALER, DealerMainPageActivity.class);
		// the shop page's reply brings the salesmen the tracking screen's picker lists
		until(() -> AppState.salemen.size() == 1);
		press(home, "快捷");
		press(home, "客户跟踪");
		return counts(follow(CusTrackingActivity.class));
	}

	/**
	 * Waits for any non-empty reading, meaning the server's reply has filled the count views, and
	 * returns the same activity for chaining.
	 */
	private static CusTrackingActivity counts(CusTrackingActivity tracking) {
		until(() -> !counted(tracking).isEmpty());
		return tracking;
	}

	/** Waits until the five counts read so. */
	private static void counts(CusTrackingActivity tracking, String five) {
		// Polls rather than reading once, because the reload after comesBack or a filter pick
		// arrives later, for example "4 1 1 1 1" turning into "4 0 2 1 1".
		until(() -> five.equals(counted(tracking)));
	}

	/** The five counts: all, new, received, closed, failed. */
	private static String counted(Activity a) {
		int[] ids = {R.id.allClientText, R.id.newClientText, R.id.recClientText, R.id.succClientText, R.id.faiClientText};
		StringBuilder s = new StringBuilder();
		for (int id : ids) {
			// Each text is followed by a space and the end is trimmed, so five empty views give ""
			// rather than four spaces; the offline test relies on this.
			s.append(((android.widget.TextView) a.findViewById(id)).getText()).append(' ');
		}
		return s.toString().trim();
	}

	/**
	 * Presses the count's label, not its number; waiting for a known first name shows that the
	 * list's rows have loaded.
	 */
	private static AllUserActivity list(CusTrackingActivity tracking, String count, String first) {
		press(tracking, count);
		AllUserActivity list = follow(AllUserActivity.class);
		sees(list, first);
		return list;
	}

	private static Customer_Detail_Activity detail(Activity list, String name) {
		// Opens the row whose text is the name, then checks the detail shows that name before
		// returning.
		tapItem(list, name);
		Customer_Detail_Activity d = follow(Customer_Detail_Activity.class);
		sees(d, name);
		return d;
	}

	/** The options of the picker just opened. */
	private static String[] options() {
		return wheel().getDisplayedValues();
	}

	private static NumberPicker wheel() {
		// Takes the most recent popup the application showed and fails if it is already dismissed;
		// the picker is the popup content's child at index 1.
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(p.isShowing());
		return (NumberPicker) ((ViewGroup) p.getContentView()).getChildAt(1);
	}

	/** The screen shows again after the one it opened has closed. */
	private static void comesBack(Activity a) {
		// Only onRestart is invoked; idling the main looper then runs the work it posted, such as
		// handling the reload's reply.
		InstrumentationRegistry.getInstrumentation().callActivityOnRestart(a);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean shown(Activity a, int id) {
		View v = a.findViewById(id);
		// Climbs through the parents while each is VISIBLE, stopping at the first one that is not
		// or at the root, so a visible button inside a GONE layout counts as hidden.
		while (v.getVisibility() == View.VISIBLE && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		return v.getVisibility() == View.VISIBLE;
	}

	@Test
	public void salesmanHubOpensOwnRatingsTrackingAndTheDealersPage() {
		TuZhongDealerActivity hub = salesmanHub();
		press(hub, "客户评价");
		CustomerEvaluationActivity ratings = follow(CustomerEvaluationActivity.class);
		sees(ratings, "服务热情，讲解专业");
		press(hub, "商家主页");
		DealerInfoActivity page = follow(DealerInfoActivity.class);
		sees(page, "地址: 广州市天河区车城路18号");
		assertTrue(screen(page).contains("3 在售车辆"));
		press(hub, "客户跟踪");
		assertTrue(counted(counts(follow(CusTrackingActivity.class))).startsWith("4 "));
	}

	@Test
	public void theDealersPageOpenedByTheSalesmanStaysReadOnly() {
		press(salesmanHub(), "商家主页");
		DealerInfoActivity page = follow(DealerInfoActivity.class);
		sees(page, "3 在售车辆");
		press(page, "3 在售车辆");
		press(page, "1 已售车辆");
		assertNull(nextIntent());
	}

	@Test
	public void trackingShowsTheSalesmansFiveCountsAndACountOpensItsList() {
		CusTrackingActivity tracking = salesmanTracking();
		assertEquals("4 1 1 1 1", counted(tracking));
		AllUserActivity list = list(tracking, "全部客户", "张三");
		assertTrue(screen(list).contains("全部客户(4)"));
	}

	@Test
	public void eachCountCarriesItsTitleDealtypeAndNumber() {
		CusTrackingActivity tracking = salesmanTracking();
		// The salesman's tracking shows neither the add button nor the staff filter.
		assertFalse(shown(tracking, R.id.add_btn));
		assertFalse(shown(tracking, R.id.filter_layout));
		String[][] cases = {{"全部客户", "全部客户", "", "4"}, {"新分配待处理客户", "新分别待处理客户", "4", "1"},
				{"已接待客户", "已接待客户", "1", "1"}, {"已成交客户", "已成交客户", "2", "1"}, {"已失败客户", "已失败客户", "3", "1"}};
		for (String[] c : cases) {
			press(tracking, c[0]);
			// One intent is read per press, so each case checks only the intent that its own press
			// started.
			Intent i = nextIntent();
			assertEquals(AllUserActivity.class.getName(), i.getComponent().getClassName());
			assertEquals(c[1], i.getStringExtra("title"));
			assertEquals(c[2], i.getStringExtra("dealtype"));
			assertEquals(c[3], i.getStringExtra("number"));
		}
	}

	@Test
	public void trackingWithoutTheServerSaysTheNetworkIsUnstable() {
		TuZhongDealerActivity hub = salesmanHub();
		server.stop();
		press(hub, "客户跟踪");
		CusTrackingActivity tracking = follow(CusTrackingActivity.class);
		toasts("您当前的网络不稳定，请重试");
		assertEquals("", counted(tracking));
	}

	@Test
	public void salesmansListHasOnlineAndOfflineTabs() {
		AllUserActivity list = list(salesmanTracking(), "全部客户", "张三");
		String s = screen(list);
		assertTrue(s, s.contains("网站客户(2)") && s.contains("线下客户(2)"));
		// A row reads as name, intention, salesman and state, one per line.
		assertTrue(s, s.contains("李四\n中级车 16万以内\n刘洋\n已成功"));
		assertFalse(s.contains("王女士"));
		tap(list, R.id.offlineTab);
		sees(list, "王女士");
		s = screen(list);
		assertTrue(s, s.contains("陈先生\nMPV 家用\n刘洋\n已失败") && !s.contains("张三"));
		detail(list, "王女士");
	}

	@Test
	public void aCountsListHoldsOnlyItsStateAndAnEmptyTabShowsTheEmptyView() {
		CusTrackingActivity tracking = salesmanTracking();
		AllUserActivity list = list(tracking, "新分配待处理客户", "张三");
		String s = screen(list);
		assertTrue(s, s.contains("新分别待处理客户(1)") && s.contains("待处理") && !s.contains("李四"));
		assertTrue(s, s.contains("网站客户(1)") && s.contains("线下客户(0)"));
		tap(list, R.id.offlineTab);
		until(() -> shown(list, R.id.fragment_empty_view));
		assertFalse(screen(list).contains("张三"));
	}

	@Test
	public void salesmanFollowsUpANewCustomer() {
		CusTrackingActivity tracking = salesmanTracking();
		Customer_Detail_Activity d = detail(list(tracking, "新分配待处理客户", "张三"), "张三");
		sees(d, "13800000001");
		assertTrue(screen(d).contains("大众 朗逸\n"));
		assertTrue(shown(d, R.id.follow_up_btn));
		assertFalse(shown(d, R.id.completed_btn) || shown(d, R.id.edit_btn) || shown(d, R.id.online_layout));
		press(d, "跟进");
		toasts("提交处理成功");
		assertTrue(d.isFinishing());
		// the tracking screen reloads its counts when it comes back
		comesBack(tracking);
		counts(tracking, "4 0 2 1 1");
	}

	@Test
	public void theStateDecidesTheButtonsAndClosingOrShelvingIsFinal() {
		CusTrackingActivity tracking = salesmanTracking();
		AllUserActivity list = list(tracking, "全部客户", "张三");
		Customer_Detail_Activity closed = detail(list, "李四");
		assertTrue(shown(closed, R.id.complete_text));
		assertFalse(shown(closed, R.id.refuse_to_goods_text) || shown(closed, R.id.follow_up_btn)
				|| shown(closed, R.id.completed_btn));

		tap(list, R.id.offlineTab);
		sees(list, "王女士");
		Customer_Detail_Activity received = detail(list, "王女士");
		assertTrue(shown(received, R.id.completed_btn) && shown(received, R.id.refuse_to_goods_btn));
		assertFalse(shown(received, R.id.follow_up_btn) || shown(received, R.id.complete_text));
		press(received, "搁置");
		toasts("提交处理成功");

		// The detail is opened again from the same list to see the state the server now returns.
		Customer_Detail_Activity failed = detail(list, "王女士");
		assertTrue(shown(failed, R.id.refuse_to_goods_text));
		assertFalse(shown(failed, R.id.complete_text) || shown(failed, R.id.completed_btn));
	}

	@Test
	public void theCallButtonDialsTheCustomer() {
		Customer_Detail_Activity d = detail(list(salesmanTracking(), "全部客户", "张三"), "张三");
		sees(d, "13800000001");
		press(d, "拨打电话");
		Intent call = nextIntent();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000001", call.getDataString());
	}

	@Test
	public void dealerSeesTheCarOfAnOnlineCustomerAndCannotCallAnEmptyNumber() {
		CusTrackingActivity tracking = dealerTracking();
		AllUserActivity list = list(tracking, "全部客户", "张三");
		Customer_Detail_Activity online = detail(list, "李四");
		sees(online, "16.50万元");
		String s = screen(online);
		assertTrue(s, s.contains("大众 迈腾 2018款 330TSI 豪华型") && s.contains("5.10万公里") && s.contains("2018"));
		assertTrue(shown(online, R.id.edit_btn));
		assertFalse(shown(online, R.id.deal_layout_0) || shown(online, R.id.deal_layout_1) || shown(online, R.id.deal_layout_2));

		tap(list, R.id.offlineTab);
		sees(list, "陈先生");
		Customer_Detail_Activity offline = detail(list, "陈先生");
		assertFalse(shown(offline, R.id.online_layout));
		// the number is cleared through the edit form, then the call button refuses
		press(offline, "编辑");
		AddCustomerActivity edit = follow(AddCustomerActivity.class);
		type(edit, R.id.tel_value, "");
		press(edit, "提交");
		toasts("提交成功");
		comesBack(offline);
		until(() -> screen(offline).contains("陈先生") && !screen(offline).contains("13600000004"));
		// Clears the earlier 提交成功 toast, so the next check reads only the call button's toast.
		ShadowToast.reset();
		press(offline, "拨打电话");
		toasts("电话不存在");
		assertNull(nextIntent());
	}

	@Test
	public void dealerAddsACustomer() {
		CusTrackingActivity tracking = dealerTracking();
		press(tracking, "添加客户");
		AddCustomerActivity add = follow(AddCustomerActivity.class);
		type(add, R.id.name_value, "周先生");
		type(add, R.id.tel_value, "13600000009");
		type(add, R.id.purintention_value, "SUV 20万以内");
		tap(add, R.id.sex_layout);
		pick("女");
		tap(add, R.id.belonger_layout);
		pick("刘洋");
		assertTrue(screen(add).contains("女\n13600000009\n刘洋"));
		press(add, "提交");
		toasts("提交成功");
		assertTrue(add.isFinishing());
		comesBack(tracking);
		counts(tracking, "5 2 1 1 1");
		AllUserActivity list = list(tracking, "全部客户", "张三");
		tap(list, R.id.offlineTab);
		sees(list, "周先生");
		sees(detail(list, "周先生"), "SUV 20万以内");
	}

	@Test
	public void theServerRefusesACustomerWithoutNameOrPhone() {
		CusTrackingActivity tracking = dealerTracking();
		press(tracking, "添加客户");
		AddCustomerActivity add = follow(AddCustomerActivity.class);
		type(add, R.id.tel_value, "13600000009");
		press(add, "提交");
		toasts("提交失败");
		assertFalse(add.isFinishing());
	}

	@Test
	public void editingFillsTheFormAndTheDetailShowsTheChange() {
		CusTrackingActivity tracking = dealerTracking();
		AllUserActivity list = list(tracking, "全部客户", "张三");
		Customer_Detail_Activity d = detail(list, "张三");
		sees(d, "13800000001");
		press(d, "编辑");
		AddCustomerActivity edit = follow(AddCustomerActivity.class);
		String s = screen(edit);
		assertTrue(s, s.contains("张三\n男\n刘洋\n大众 朗逸"));
		// a customer from the website keeps the phone of the account
		assertFalse(shown(edit, R.id.customer_online_layout));
		tap(edit, R.id.belonger_layout);
		// The owner picker offers only the one salesman.
		assertEquals(Arrays.asList("刘洋"), Arrays.asList(options()));
		type(edit, R.id.purintention_value, "大众 朗逸 两厢");
		press(edit, "提交");
		toasts("提交成功");
		comesBack(d);
		sees(d, "大众 朗逸 两厢");
	}

	@Test
	public void dealerReachesTrackingFromTheQuickMenu() {
		CusTrackingActivity tracking = dealerTracking();
		assertEquals("4 1 1 1 1", counted(tracking));
		assertTrue(shown(tracking, R.id.add_btn) && screen(tracking).contains("全部员工"));
		AllUserActivity list = list(tracking, "已成交客户", "李四");
		assertTrue(screen(list).contains("已成交客户(1)"));
		sees(detail(list, "李四"), "16.50万元");
	}

	@Test
	public void dealerPicksOneSalesmansCounts() {
		CusTrackingActivity tracking = dealerTracking();
		press(tracking, "添加客户");
		AddCustomerActivity add = follow(AddCustomerActivity.class);
		type(add, R.id.name_value, "周先生");
		type(add, R.id.tel_value, "13600000009");
		press(add, "提交");
		toasts("提交成功");
		comesBack(tracking);
		counts(tracking, "5 2 1 1 1");

		press(tracking, "全部员工");
		assertEquals(Arrays.asList("全部员工", "刘洋"), Arrays.asList(options()));
		pick("刘洋");
		counts(tracking, "4 1 1 1 1");
		press(tracking, "刘洋");
		pick("全部员工");
		counts(tracking, "5 2 1 1 1");
	}
}
