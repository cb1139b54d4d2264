/*
 * Drives the dealer's auction tab end to end against the stub server: logging in, opening a
 * session, opening a car's detail screen, bidding through dialogs and broadcasting pushed price
 * updates. The static helpers build on each other: hall logs in and opens the tab, expand opens a
 * session, car and openCar reach a ReportsActivity, and dialog and bid work the latest dialog.
 * Each test starts from fresh(), so nothing from an earlier login or screen carries over.
 * Assertions match the screen text as newline-separated lines.
 */
package com.symeto.tuzhong.fragment.auction;

import static com.symeto.tuzhong.Drive.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.AuctionRuleActivity;
import com.symeto.tuzhong.activity.BondActivity;
import com.symeto.tuzhong.activity.BrowseTest;
import com.symeto.tuzhong.activity.DealerMainPageActivity;
import com.symeto.tuzhong.activity.MainPageType;
import com.symeto.tuzhong.activity.MyMsgActivity;
import com.symeto.tuzhong.activity.ReportsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The members' auction hall, the hall for non-members, a bid in a live auction with the
 * highest price pushed, a sealed bid.
 */
@RunWith(RobolectricTestRunner.class)
public class AuctionTest {
	/** Live auction car 201 (highest 12.80万 by this dealer) and sealed-bid car 202, both in session 301. */
	static final String LIVE = "丰田 凯美瑞 2018款 2.0G 豪华版", SEALED = "大众 朗逸 2020款 1.5L 手动风尚版";

	@Before
	public void setUp() {
		// Resets app state before each test, so every test logs in again through hall.
		fresh();
	}

	/** Logs in as this dealer and opens the auction tab. */
	static DealerMainPageActivity hall(String phone) {
		DealerMainPageActivity home = login(phone, DealerMainPageActivity.class);
		tap(home, "竞拍");
		return home;
	}

	/** Opens the live session, as a tap on its row does, and waits for its cars. */
	static void expand(DealerMainPageActivity home) {
		// The live session holds LIVE; waiting for that name confirms its cars have loaded.
		expand(home, "周末精品专场", LIVE);
	}

	static void expand(DealerMainPageActivity home, String session, String car) {
		// Waits for the session row first so the tap does not land on a list that has not loaded.
		sees(home, session);
		tapItem(home, session);
		sees(home, car);
	}

	/** The car rows' names, top to bottom. */
	static String order(DealerMainPageActivity home) {
		String s = screen(home);
		// Compares where the two names first appear on screen. A missing name gives indexOf -1:
		// with LIVE absent the result is "201,202", with SEALED absent it is "202,201".
		return s.indexOf(LIVE) < s.indexOf(SEALED) ? "201,202" : "202,201";
	}

	/** Taps a car in the open session and shows the detail screen it opens. */
	static ReportsActivity car(DealerMainPageActivity home, String name) {
		tapItem(home, name);
		return follow(ReportsActivity.class);
	}

	static ReportsActivity openCar(String name) {
		// Logs in as the default dealer each time it is called.
		return openCar(hall(DEALER), name);
	}

	static ReportsActivity openCar(DealerMainPageActivity home, String name) {
		// Expands only when the car is not already on screen, so an open session is not tapped
		// again.
		if (!screen(home).contains(name)) {
			expand(home);
		}
		ReportsActivity detail = car(home, name);
		// Waits for the bidding label, so callers get a screen whose auction is running.
		sees(detail, "竞拍中");
		return detail;
	}

	static Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Fails with a message, not a null pointer, when no dialog was shown or the latest one is
		// dismissed.
		assertTrue("no dialog showing", d != null && d.isShowing());
		return d;
	}

	static void bid(Dialog d, int input, int submit, String price) {
		((EditText) d.findViewById(input)).setText(price);
		d.findViewById(submit).performClick();
	}

	static void push(String carId, String price) {
		// The broadcast the push library delivers for a custom message, with car id and price in
		// the JSON extra.
		Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
		push.addCategory("com.symeto.tuzhong");
		push.setPackage("com.symeto.tuzhong");
		push.putExtra(JPushInterface.EXTRA_MESSAGE, "最高价更新");
		push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"carid\":\"" + carId + "\",\"price\":\"" + price + "\"}");
		RuntimeEnvironment.getApplication().sendBroadcast(push);
		// Gives the receiver and the screen time to apply the update before the caller asserts.
		settle(200);
	}

	@Test
	public void memberHallListsSessionsWithCountdownAndOpensACarByItsKind() {
		DealerMainPageActivity home = hall(DEALER);
		sees(home, "周末精品专场");
		// The countdown under the session name is h:mm:ss with a one-digit hour; (?s) lets .* span
		// the newlines.
		assertTrue(screen(home), screen(home).matches("(?s).*周末精品专场\n\\d:\\d+:\\d+\n.*"));
		assertFalse("an ended session is not listed", screen(home).contains("上周SUV专场"));
		// Captures the current countdown and waits until that text changes, which shows it is
		// ticking.
		String left = screen(home).replaceAll("(?s).*周末精品专场\n(\\d:\\d+:\\d+)\n.*", "$1");
		until(() -> !screen(home).contains("周末精品专场\n" + left + "\n"));
		expand(home);
		String s = screen(home);
		assertTrue(s, s.contains(LIVE + "\n2018年\n4.00万公里\n广州\n最高价: 12.80万\n您的出价: 12.80万"));
		assertTrue("a sealed bid shows no highest price", s.contains(SEALED + "\n2020年\n3.50万公里\n南京\n您的出价: - -"));

		ReportsActivity live = car(home, LIVE);
		// The car's kind picks the source: the live car opens as CURRENT_AUCTION, the sealed one
		// as NORMAL_AUCTION.
		assertEquals(MainPageType.CURRENT_AUCTION, live.getSource());
		assertEquals(201, live.getCarId());
		ReportsActivity sealed = car(home, SEALED);
		assertEquals(MainPageType.NORMAL_AUCTION, sealed.getSource());
		assertEquals(202, sealed.getCarId());
	}

	@Test
	public void sortTabsReorderTheSessionsCars() {
		DealerMainPageActivity home = hall(DEALER);
		expand(home);
		assertEquals("201,202", order(home));
		press(home, "价格");
		assertEquals("first price tap, arrow up: no bid first, then the lowest bid", "202,201", order(home));
		press(home, "价格");
		assertEquals("second price tap, arrow down: the highest bid first", "201,202", order(home));
		// Restores the default order before the mileage sort is checked.
		tap(home, "默认");
		assertEquals("201,202", order(home));
		press(home, "里程");
		assertEquals("first mileage tap, arrow down: 4.00 before 3.50万公里", "201,202", order(home));
		press(home, "里程");
		assertEquals("202,201", order(home));
		tap(home, "认证");
		assertEquals("the check sort puts the unchecked car 202 first", "202,201", order(home));
	}

	@Test
	public void leavingAnAuctionCarStopsItsCountdown() {
		DealerMainPageActivity home = hall(DEALER);
		expand(home);
		// The baseline count, so only the thread added by the detail screen is measured.
		long before = countdowns();
		ReportsActivity.launch(home, 201, MainPageType.CURRENT_AUCTION);
		// Takes the controller of the started screen so its lifecycle can be driven by hand.
		org.robolectric.android.controller.ActivityController<ReportsActivity> car = BrowseTest.next(ReportsActivity.class);
		until(() -> countdowns() == before + 1);
		// Pausing, stopping and destroying the screen must end its countdown thread; until fails
		// if the count never falls back.
		car.pause().stop().destroy();
		until(() -> countdowns() == before);
	}

	/** Live threads running a car screen's auction countdown. */
	private static long countdowns() {
		// Counts threads with a CountdownTask frame anywhere in their stack. It is a snapshot, so
		// callers poll with until instead of reading it once.
		return Thread.getAllStackTraces().values().stream().filter(stack -> java.util.Arrays.stream(stack)
				.anyMatch(frame -> frame.getClassName().equals(CountdownTask.class.getName()))).count();
	}

	@Test
	public void aFailedRequestIsReportedAndTheNextTapLoadsTheCars() {
		DealerMainPageActivity home = hall(DEALER);
		sees(home, "周末精品专场");
		// Starting and stopping the stub leaves nothing listening, so the session request fails.
		StubServer.start().stop();
		tapItem(home, "周末精品专场");
		// refused at once, or failed by the app's own 20 s timeout
		long end = System.currentTimeMillis() + 30000;
		// Polls for the toast every 100 ms and fails after 30 s, a margin above the 20 s timeout.
		while (!"您当前的网络不稳定，请重试".equals(ShadowToast.getTextOfLatestToast())) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			settle(100);
		}
		// The failed request must leave the session's cars unshown.
		assertFalse(screen(home).contains(LIVE));
		StubServer.start();
		tapItem(home, "周末精品专场");
		tapItem(home, "周末精品专场");
		sees(home, LIVE);
	}

	@Test
	public void nonMemberHallPromotesTheBondAndShowsRecentResults() {
		// A dealer phone without the bond, so the hall shows recent results and the bond offer
		// instead of sessions.
		DealerMainPageActivity home = hall("13900000006");
		sees(home, "卖出价：￥10.50万");
		String s = screen(home);
		assertTrue(s, s.contains("比亚迪 宋 2020款 1.5T 自动豪华型\n卖出价：￥10.50万\n"));
		assertFalse("no sessions for a non-member", s.contains("周末精品专场"));
		tap(home, "缴纳保证金 成为竞拍会员");
		follow(BondActivity.class);
		tap(home, "竞拍规则");
		follow(AuctionRuleActivity.class);
		// The message entry has no text to tap, so it is found by its id.
		tap(home, R.id.msg_layout);
		follow(MyMsgActivity.class);
	}

	@Test
	public void liveBidRaisesMyPriceAndAPushRaisesTheHighest() {
		ReportsActivity detail = openCar(LIVE);
		sees(detail, "最高价: 12.80万");
		assertTrue(screen(detail).contains("我的出价: 12.80万"));
		assertTrue(screen(detail), screen(detail).matches("(?s).*竞拍中\n\\d:\\d+:\\d+\n.*"));
		tap(detail, "出价");
		Dialog bid = dialog();
		String d = screen(bid.getWindow().getDecorView());
		assertTrue(d, d.contains("最高价: 12.80万\n您上次出价: 12.80万\n"));
		assertTrue("the rules from the login reply", d.contains("加价幅度\n每次不低于500元\n"));
		// 128000 yuan equals the highest 12.80万, so the bid is refused and the toast quotes the
		// highest in 万.
		bid(bid, R.id.bid_input, R.id.confirm_bid, "128000");
		toasts("出价须高于当前最高价12.80万元");
		assertTrue("a refused bid leaves the dialog open", bid.isShowing());
		bid(bid, R.id.bid_input, R.id.confirm_bid, "130000");
		// The success text is looked for in whichever dialog is latest, so dialog() is read again
		// on each poll.
		until(() -> screen(dialog().getWindow().getDecorView()).contains("出价成功,您出的价是130000元!"));
		// The 130000 yuan bid shows as 13.00万: divided by 10000, two decimals.
		assertTrue(screen(detail).contains("我的出价: 13.00万"));

		// A push for car 201 replaces this screen's highest price; the one for 202 below must not.
		push("201", "13.50");
		assertTrue(screen(detail).contains("最高价: 13.50万"));
		push("202", "9.00");
		assertTrue("a push for another car changes nothing", screen(detail).contains("最高价: 13.50万"));
	}

	@Test
	public void aCarWhoseSessionHasNotStartedTakesNoBid() {
		DealerMainPageActivity home = hall(DEALER);
		expand(home, "下周新车专场", "别克 英朗 2019款 15N 自动精英型");
		ReportsActivity detail = car(home, "别克 英朗 2019款 15N 自动精英型");
		// A session not yet started shows 未开始 and toasts on opening; the 出价 tap then only toasts.
		sees(detail, "未开始");
		assertEquals("拍卖未开始", ShadowToast.getTextOfLatestToast());
		tap(detail, "出价");
		assertEquals("不在竞拍中", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sealedBidIsMadeOnceOnly() {
		DealerMainPageActivity home = hall(DEALER);
		ReportsActivity detail = openCar(home, SEALED);
		sees(detail, "我的出价: - -");
		tap(detail, "出价");
		Dialog bid = dialog();
		bid(bid, R.id.editText1, R.id.bid_commit, "70000");
		until(() -> screen(dialog().getWindow().getDecorView()).contains("出价成功,您出的价是70000元!"));
		// The 70000 yuan sealed bid shows as 7.00万.
		assertTrue(screen(detail).contains("我的出价: 7.00万"));
		// Counting shown dialogs before and after the 已出价 tap proves that no second bid dialog
		// opens.
		int shown = ShadowDialog.getShownDialogs().size();
		tap(detail, "已出价");
		assertEquals("no second bid dialog", shown, ShadowDialog.getShownDialogs().size());

		detail.finish();
		// Reopening from the list checks that the bid is kept beyond the finished screen.
		ReportsActivity again = openCar(home, SEALED);
		sees(again, "我的出价: 7.00万");
		shown = ShadowDialog.getShownDialogs().size();
		tap(again, "已出价");
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}
}
