package com.symeto.tuzhong.activity;

import static com.symeto.tuzhong.Drive.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.CryptoUtil;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * J10 the home list, J11 the slide-in filter, J12 search, J13 a car's detail and report, J16 the
 * sell process and auction rules, J17 news.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
	private StubServer server;

	@Before
	public void setUp() {
		server = fresh();
	}

	// ---- J10 the home list

	@Test
	public void homeListShowsTheCarsOnSaleAndARowOpensTheCar() {
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		until(() -> titles(home, 0).size() == 3);
		assertEquals(List.of("比亚迪 宋 2020款 1.5T 自动豪华型", "丰田 卡罗拉 2019款 1.2T 自动精英版", "大众 朗逸 2019款 1.5L 自动舒适版"),
				titles(home, 0));
		assertTrue(screen(home).contains("￥10.80万元\n"));
		// at rest the list shows neither its pull header nor a load-more footer
		assertFalse(screen(home).contains("下拉刷新"));
		assertFalse(screen(home).contains("加载更多"));

		tapRow(home, "丰田 卡罗拉 2019款 1.2T 自动精英版");
		ReportsActivity car = follow(ReportsActivity.class);
		sees(car, "2.60万公里");
		assertTrue(screen(car).contains("丰田 卡罗拉 2019款 1.2T 自动精英版\n2019年\n2.60万公里\n广州\n"));
	}

	@Test
	public void sortRowsFlipTheirPagesBetweenTwoOrders() {
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		until(() -> titles(home, 0).size() == 3);
		tap(home, R.id.order_by_price_row);
		until(() -> prices(home, 3).equals(List.of("￥8.50万元", "￥10.80万元", "￥11.90万元")));
		tap(home, R.id.order_by_price_row);
		until(() -> prices(home, 3).equals(List.of("￥11.90万元", "￥10.80万元", "￥8.50万元")));
		tap(home, R.id.sort_type_row);
		until(() -> titles(home, 2).size() == 3 && titles(home, 2).get(2).startsWith("比亚迪"));
		tap(home, R.id.sort_type_row);
		until(() -> titles(home, 2).size() == 3 && titles(home, 2).get(0).startsWith("比亚迪"));
		tap(home, "车龄最短");
		until(() -> titles(home, 1).size() == 3 && titles(home, 1).get(0).startsWith("比亚迪"));
	}

	@Test
	public void loadMoreAppendsTheNextPageUntilTheLast() {
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		addCars(9);
		until(() -> titles(home, 0).size() == 3);
		// pull the list down and let go: it refreshes and now holds a full first page
		pullDown(list(home, 0));
		until(() -> rows(home, 0) == 10);
		assertEquals("加载更多", footer(home, 0));
		ListView l = list(home, 0);
		l.setSelection(l.getCount() - 2);
		until(() -> l.getLastVisiblePosition() == l.getCount() - 1);
		tap(home, "加载更多");
		until(() -> rows(home, 0) == 12);
		assertEquals("", footer(home, 0));
	}

	@Test
	public void aFailedRefreshTellsTheUserAndShowsTheEmptyView() {
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		server.stop();
		tap(home, "车龄最短");
		until(() -> "您当前的网络不稳定，请重试".equals(ShadowToast.getTextOfLatestToast()));
		View page = page(home, 1);
		assertEquals(View.VISIBLE, page.findViewById(R.id.fragment_empty_view).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.fragment_progress_bar).getVisibility());
	}

	// ---- J11 the slide-in filter

	@Test
	public void filterConfirmNarrowsTheListAndClosesTheMenu() {
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		until(() -> titles(home, 0).size() == 3);
		tap(home, R.id.home_top_menu_button);
		assertTrue(home.getSlidingMenu().isMenuShowing());
		tap(home, "日系");
		assertEquals("日系", ((TextView) home.findViewById(R.id.brand_value)).getText().toString());
		tap(home, "确定");
		assertFalse(home.getSlidingMenu().isMenuShowing());
		until(() -> titles(home, 0).equals(List.of("丰田 卡罗拉 2019款 1.2T 自动精英版")));
		until(() -> titles(home, 3).equals(List.of("丰田 卡罗拉 2019款 1.2T 自动精英版")));
	}

	@Test
	public void rangeBarsTakeTheirTicksFromTheOptionsAndCancelKeepsTheList() {
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		until(() -> titles(home, 0).size() == 3);
		tap(home, R.id.home_top_menu_button);
		// once laid out, the bars span the server's ticks: kilometres 0..50 by 10, ages 0..10 by 1
		sees(home, "0~50(万公里)");
		sees(home, "0~10\n");
		tap(home, "德系");
		tap(home, "取消");
		assertFalse(home.getSlidingMenu().isMenuShowing());
		settle(500);
		assertEquals(3, titles(home, 0).size());

		// at most as old as the 2020 car: the 2019 cars drop out
		int age = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 2020;
		tap(home, R.id.home_top_menu_button);
		tap(home, "不限");
		drag((com.symeto.tuzhong.rangebar.RangeBar) home.findViewById(R.id.age_bar), 10, age, 11);
		assertEquals("0~" + age, ((TextView) home.findViewById(R.id.age_value_range)).getText().toString());
		tap(home, "确定");
		until(() -> titles(home, 0).equals(List.of("比亚迪 宋 2020款 1.5T 自动豪华型")));
	}

	@Test
	public void aCityComesBackFromTheCityScreenAndNoneIsToldOff() {
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		until(() -> titles(home, 0).size() == 3);
		tap(home, R.id.home_top_menu_button);
		tap(home, R.id.city_layout);
		CityActivity city = follow(CityActivity.class);
		sees(city, "广东");
		tapRow(city, "广东");
		tapRow(city, "深圳");
		assertTrue(city.isFinishing());
		shadowOf(home).receiveResult(city.getIntent(), shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("深圳", ((TextView) home.findViewById(R.id.city_value)).getText().toString());
		tap(home, "确定");
		until(() -> titles(home, 0).equals(List.of("比亚迪 宋 2020款 1.5T 自动豪华型")));

		// back from the city screen without a choice
		tap(home, R.id.home_top_menu_button);
		tap(home, R.id.city_layout);
		CityActivity again = follow(CityActivity.class);
		again.onBackPressed();
		shadowOf(home).receiveResult(again.getIntent(), shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("您没有选择城市", ShadowToast.getTextOfLatestToast());
		assertEquals("深圳", ((TextView) home.findViewById(R.id.city_value)).getText().toString());
	}

	// ---- helpers

	/** Adds cars on sale for the second dealer through the server's own stock action. */
	private static void addCars(int n) {
		String token = URLEncoder.encode(CryptoUtil.encrypt("6#" + AppState.token, AppState.encryptKey), StandardCharsets.UTF_8);
		for (int k = 0; k < n; k++) {
			String reply = get(AppState.baseUrl + "&a=addcarinfo&token=" + token
					+ "&brandid=1&seriesid=11&stylesid=111&cid=302&regdate=2015-01-01&kilometre=9&price=" + (3 + k));
			assertTrue(reply, reply.contains("\"succ\":\"true\""));
		}
	}

	static String get(String url) {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new AssertionError(url, e);
		}
	}

	/** The view of the result page at this index of the home (or search) screen's pager. */
	static View page(Activity a, int index) {
		ViewPager pager = (ViewPager) a.findViewById(R.id.home_filter_pager);
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
	}

	static ListView list(Activity a, int index) {
		return (ListView) page(a, index).findViewById(R.id.fragment_content_list);
	}

	static int rows(Activity a, int index) {
		ListView l = list(a, index);
		return l.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	static List<String> titles(Activity a, int index) {
		return texts(page(a, index), R.id.list_title);
	}

	static List<String> prices(Activity a, int index) {
		return texts(page(a, index), R.id.list_subtitle);
	}

	/** The footer text a page's list shows at its end ("" when hidden). */
	static String footer(Activity a, int index) {
		ListView l = list(a, index);
		View footer = l.getAdapter().getView(l.getCount() - 1, null, l);
		return find(footer, "加载更多") == null ? "" : "加载更多";
	}

	private static List<String> texts(View v, int id) {
		List<String> out = new ArrayList<String>();
		collect(v, id, out);
		return out;
	}

	private static void collect(View v, int id, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v.getId() == id && v instanceof TextView) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
				collect(((ViewGroup) v).getChildAt(k), id, out);
			}
		}
	}

	private static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
				View f = find(((ViewGroup) v).getChildAt(k), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** Taps the list row that shows this text. */
	static void tapRow(Activity a, String text) {
		View row = com.symeto.tuzhong.Drive.find(a, text);
		while (!(row.getParent() instanceof AdapterView)) {
			row = (View) row.getParent();
		}
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger moving a range bar's thumb from one tick to another. */
	static void drag(View bar, int from, int to, int ticks) {
		float thumb = 10 * bar.getResources().getDisplayMetrics().density;
		float left = bar.getPaddingLeft() + thumb;
		float width = bar.getWidth() - bar.getPaddingRight() - thumb - left;
		float y = bar.getHeight() / 2f;
		long t = android.os.SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, left + width * from / (ticks - 1), y, 0));
		bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, left + width * to / (ticks - 1), y, 0));
		bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, left + width * to / (ticks - 1), y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger pulling the list down from its top and letting go. */
	static void pullDown(ListView l) {
		long t = android.os.SystemClock.uptimeMillis();
		l.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 10; y <= 410; y += 40) {
			l.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		l.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500, android.view.MotionEvent.ACTION_UP, 100, 410, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
