/*
 * Robolectric tests of the member dealer's bid records and auction results, driven through the
 * Drive helpers. They check the rows each list shows, the countdown ticking and stopping with its
 * screen, the intents rows open, and taking a won car into stock on or off sale. setUp calls
 * fresh(); tearDown restores the default time zone that one test changes.
 */
package com.symeto.tuzhong.activity;

import static com.symeto.tuzhong.Drive.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.adapter.OfferRecordAdapter;
import com.symeto.tuzhong.entity.OfferPriceRecordEntity;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** My bids with their countdowns, auction results and taking a won car into stock. */
@RunWith(RobolectricTestRunner.class)
public class AuctionRecordTest {
	/**
	 * The titles of two stub cars, one still live and one already won, that several tests look
	 * for.
	 */
	static final String LIVE = "丰田 凯美瑞 2018款 2.0G 豪华版", WON = "比亚迪 宋 2020款 1.5T 自动豪华型";

	/**
	 * Captured when each test instance is made, and restored in tearDown.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@Before
	public void setUp() {
		fresh();
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	/** Logs in as the member dealer and opens an entry of the "Mine" tab. */
	static <A extends Activity> A mine(String entry, Class<A> screen) {
		DealerMainPageActivity home = login(DEALER, DealerMainPageActivity.class);
		tap(home, "我的");
		press(home, entry);
		return follow(screen);
	}

	static MainPageType source(Intent intent) {
		// The "where" extra is cast to MainPageType; an extra of another type would fail the cast.
		return (MainPageType) intent.getExtras().get("where");
	}

	@Test
	public void myBidsCountDownAndOpenTheirCars() {
		// the app formats the countdown for a device in China
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		OfferPriceActivity bids = mine("我的出价", OfferPriceActivity.class);
		sees(bids, WON);
		String s = screen(bids);
		// The live row ends with a countdown of 02 or 03 hours; the won row shows "已中标" in that
		// place.
		assertTrue(s, s.matches("(?s).*\\(即时拍\\)\n" + LIVE + "\n2018\n4.00万公里\n广州\n12.80万元\n12.80万元\n[-0-9 :]+\n剩余时间\n0[23]:\\d\\d:\\d\\d\n.*"));
		assertTrue(s, s.matches("(?s).*\\(即时拍\\)\n" + WON + "\n2020\n2.20万公里\n深圳\n10.50万元\n10.50万元\n[-0-9 :]+\n已中标\n.*"));
		// Pulls the first countdown out of the screen text, and the wait below ends once it has
		// ticked past it.
		String first = s.replaceAll("(?s).*剩余时间\n(0[23]:\\d\\d:\\d\\d).*", "$1");
		until(() -> !screen(bids).contains(first));
		assertTrue("a won auction stays won as the countdowns tick", screen(bids).contains("已中标"));

		tapItem(bids, LIVE);
		Intent live = nextIntent();
		assertEquals(MainPageType.CURRENT_AUCTION, source(live));
		assertEquals(201, live.getIntExtra("carid", 0));
		tapItem(bids, WON);
		ReportsActivity ended = follow(ReportsActivity.class);
		sees(ended, "竞价已结束");
		assertTrue(screen(ended).contains("已结束\n竞价已结束\n最高价: 10.50万\n我的出价: 10.50万\n已结束"));
		tap(ended, R.id.confirm_auction);
		assertEquals("不在竞拍中", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void leavingMyBidsStopsTheirCountdown() {
		DealerMainPageActivity home = login(DEALER, DealerMainPageActivity.class);
		tap(home, "我的");
		press(home, "我的出价");
		ActivityController<OfferPriceActivity> shown = BrowseTest.next(OfferPriceActivity.class);
		sees(shown.get(), LIVE);
		ListView list = (ListView) shown.get().findViewById(R.id.fragment_content_list);
		OfferRecordAdapter rows = (OfferRecordAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// A record with more than one second left, so a countdown that kept running would visibly
		// change during the 2.5 s wait.
		OfferPriceRecordEntity live = rows.getRecords().stream().filter(r -> r.getDifftime() > 1).findFirst().get();
		shown.pause().stop().destroy();
		int left = live.getDifftime();
		settle(2500);
		assertEquals("the countdown ends with the screen", left, live.getDifftime());
	}

	@Test
	public void sealedBidTabListsNoneBeforeASealedBid() {
		OfferPriceActivity bids = mine("我的出价", OfferPriceActivity.class);
		sees(bids, WON);
		tap(bids, "普通拍");
		// The sealed-bid tab has no rows, so the won car disappears and the empty view shows.
		until(() -> !screen(bids).contains(WON));
		assertEquals(View.VISIBLE, bids.findViewById(R.id.fragment_empty_view).getVisibility());
	}

	@Test
	public void aWonCarGoesIntoStockOnSaleAndTheCloseButtonCloses() {
		BidResultActivity results = mine("竞拍结果", BidResultActivity.class);
		sees(results, WON);
		assertTrue(screen(results).contains("(待入库)\n" + WON + "\n2020\n2.20万公里\n深圳\n10.50万元\n"));
		tapItem(results, WON);
		Intent report = nextIntent();
		assertEquals(MainPageType.SELLCAR_RECORD, source(report));
		assertEquals(203, report.getIntExtra("carid", 0));

		tap(results, "入库");
		CarInStoreDialogActivity store = follow(CarInStoreDialogActivity.class);
		// The stock dialog gets the car id as a String, while the report intent above carried it
		// as an int.
		assertEquals("203", store.getIntent().getStringExtra("carid"));
		assertTrue("on sale unless turned off", screen(store).contains("入库后上架"));
		type(store, R.id.car_negotitated_price_input, "12.80");
		tap(store, "确认入库");
		toasts("提交成功");
		assertTrue(store.isFinishing());

		tap(results, "已入库");
		sees(results, "(已入库)");
		assertTrue(screen(results).contains("(已入库)\n" + WON));
		DealerMainPageActivity home = open(DealerMainPageActivity.class, new Intent(RuntimeEnvironment.getApplication(), DealerMainPageActivity.class));
		// The home page counts cars on sale; the won car is listed at the price typed in.
		sees(home, "4 在售车辆");
		assertTrue("on sale at the price given", screen(home).contains(WON + "\n￥ 12.80万"));

		tap(results, R.id.bid_result_back_button);
		assertTrue(results.isFinishing());
	}

	@Test
	public void aCarTakenIntoStockOffSaleStaysOffAndASecondSubmitFails() {
		BidResultActivity results = mine("竞拍结果", BidResultActivity.class);
		sees(results, WON);
		tapItem(results, WON);
		tap(results, "入库");
		CarInStoreDialogActivity store = follow(CarInStoreDialogActivity.class);
		tap(store, "入库后上架");
		assertTrue(screen(store).contains("入库后不上架"));
		tap(store, "确认入库");
		toasts("提交成功");
		DealerMainPageActivity home = open(DealerMainPageActivity.class, new Intent(RuntimeEnvironment.getApplication(), DealerMainPageActivity.class));
		sees(home, "4 在售车辆");
		assertFalse("not among the cars on sale", screen(home).contains(WON));

		// Reopening with the same intent and submitting again fails, and the screen stays open.
		CarInStoreDialogActivity again = open(CarInStoreDialogActivity.class, store.getIntent());
		tap(again, "确认入库");
		toasts("提交失败");
		assertFalse(again.isFinishing());
	}
}
