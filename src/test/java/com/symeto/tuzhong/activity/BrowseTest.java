/*
 * Robolectric tests of browsing against the StubServer that fresh() returns: the home list with
 * its sort pages, load-more and failed refresh, the slide-in filter, search, a car's detail and
 * inspection report, favourites, rule pages and news. Result pages sit in the pager
 * home_filter_pager, and most checks read them through page(), list(), rows(), titles() and
 * prices(), which find a page by index and collect the text of visible views with a given id.
 * WebView screens are checked by their last loaded URL and by fetching that URL with get(), and
 * links are fed to the app's WebViewClient. next() keeps an activity's controller so tests can
 * drive its lifecycle, and drag() and pullDown() send made-up touch events to range bars and
 * lists.
 */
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The home list, the slide-in filter, search, a car's detail and report, the
 * sell process and auction rules, news.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
	/**
	 * Kept so a test can stop the server and see how the app handles a failed request.
	 */
	private StubServer server;

	@Before
	public void setUp() {
		server = fresh();
	}

	// ---- the home list

	@Test
	public void homeListShowsTheCarsOnSaleAndARowOpensTheCar() {
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		// The seed data has three cars on sale, so each page's list is complete at three rows.
		until(() -> titles(home, 0).size() == 3);
		assertEquals(List.of("比亚迪 宋 2020款 1.5T 自动豪华型", "丰田 卡罗拉 2019款 1.2T 自动精英版", "大众 朗逸 2019款 1.5L 自动舒适版"),
				titles(home, 0));
		assertTrue(screen(home).contains("￥10.80万元\n"));
		// at rest the list shows neither its pull header nor a load-more footer
		assertFalse(screen(home).contains("下拉刷新"));
		assertFalse(screen(home).contains("加载更多"));

		tapItem(home, "丰田 卡罗拉 2019款 1.2T 自动精英版");
		ReportsActivity car = follow(ReportsActivity.class);
		sees(car, "2.60万公里");
		assertTrue(screen(car).contains("丰田 卡罗拉 2019款 1.2T 自动精英版\n2019年\n2.60万公里\n广州\n"));
	}

	@Test
	public void sortRowsFlipTheirPagesBetweenTwoOrders() {
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		until(() -> titles(home, 0).size() == 3);
		tap(home, R.id.order_by_price_row);
		// Page 3 follows the price row: the first tap sorts by rising price and a second tap
		// reverses it.
		until(() -> prices(home, 3).equals(List.of("￥8.50万元", "￥10.80万元", "￥11.90万元")));
		tap(home, R.id.order_by_price_row);
		until(() -> prices(home, 3).equals(List.of("￥11.90万元", "￥10.80万元", "￥8.50万元")));
		tap(home, R.id.sort_type_row);
		// Page 2 follows the sort-type row, which also flips order between taps, moving the same
		// car from the end of the list to its start.
		until(() -> titles(home, 2).size() == 3 && titles(home, 2).get(2).startsWith("比亚迪"));
		tap(home, R.id.sort_type_row);
		until(() -> titles(home, 2).size() == 3 && titles(home, 2).get(0).startsWith("比亚迪"));
		tap(home, "车龄最短");
		until(() -> titles(home, 1).size() == 3 && titles(home, 1).get(0).startsWith("比亚迪"));
	}

	@Test
	public void loadMoreAppendsTheNextPageUntilTheLast() {
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		// Nine more cars make twelve, but the list keeps its three rows until it is refreshed.
		addCars(9, "2015-01-01");
		until(() -> titles(home, 0).size() == 3);
		// pull the list down and let go: it refreshes and now holds a full first page
		pullDown(list(home, 0));
		// After the refresh the first page holds ten rows and the footer offers more, so the page
		// size is ten.
		until(() -> rows(home, 0) == 10);
		assertEquals("加载更多", footer(home, 0));
		ListView l = list(home, 0);
		// Scrolls near the end so the footer becomes the last visible row, which the next line
		// waits for before tapping it.
		l.setSelection(l.getCount() - 2);
		until(() -> l.getLastVisiblePosition() == l.getCount() - 1);
		tap(home, "加载更多");
		// The next page adds the last two of the twelve cars, and the footer hides because no more
		// pages are left.
		until(() -> rows(home, 0) == 12);
		assertEquals("", footer(home, 0));
	}

	@Test
	public void aFailedRefreshTellsTheUserAndShowsTheEmptyView() {
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		// The server is stopped before the tap, so page 1's load fails.
		server.stop();
		tap(home, "车龄最短");
		toasts("您当前的网络不稳定，请重试");
		View page = page(home, 1);
		assertEquals(View.VISIBLE, page.findViewById(R.id.fragment_empty_view).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.fragment_progress_bar).getVisibility());
	}

	// ---- the slide-in filter

	@Test
	public void filterConfirmNarrowsTheListAndClosesTheMenu() {
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		until(() -> titles(home, 0).size() == 3);
		tap(home, R.id.home_top_menu_button);
		assertTrue(home.getSlidingMenu().isMenuShowing());
		tap(home, "日系");
		// The chosen brand shows in the menu before it is confirmed.
		assertEquals("日系", ((TextView) home.findViewById(R.id.brand_value)).getText().toString());
		tap(home, "确定");
		assertFalse(home.getSlidingMenu().isMenuShowing());
		until(() -> titles(home, 0).equals(List.of("丰田 卡罗拉 2019款 1.2T 自动精英版")));
		// Page 3 is loaded with the same filter, so it narrows too.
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

		// at most a year old: only a car registered this year
		addCars(1, java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + "-01-01");
		tap(home, R.id.home_top_menu_button);
		tap(home, "不限");
		// Moves the age bar's upper thumb from tick 10, its right end, to tick 1, leaving the
		// range at 0 to 1 years.
		drag(home.findViewById(R.id.age_bar), 10, 1, 11);
		assertEquals("0~1", ((TextView) home.findViewById(R.id.age_value_range)).getText().toString());
		tap(home, "确定");
		until(() -> titles(home, 0).equals(List.of("大众 朗逸 2019款 1.5L 自动舒适版")) && prices(home, 0).equals(List.of("￥3.00万元")));
	}

	@Test
	public void aCityComesBackFromTheCityScreenAndNoneIsToldOff() {
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		until(() -> titles(home, 0).size() == 3);
		tap(home, R.id.home_top_menu_button);
		tap(home, R.id.city_layout);
		CityActivity city = follow(CityActivity.class);
		sees(city, "广东");
		tapItem(city, "广东");
		tapItem(city, "深圳");
		assertTrue(city.isFinishing());
		// The result is handed to the home screen by hand, then the main looper is idled so its
		// result handling runs.
		shadowOf(home).receiveResult(city.getIntent(), shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("深圳", ((TextView) home.findViewById(R.id.city_value)).getText().toString());
		tap(home, "确定");
		until(() -> titles(home, 0).equals(List.of("比亚迪 宋 2020款 1.5T 自动豪华型")));

		// back from the city screen without a choice
		tap(home, R.id.home_top_menu_button);
		tap(home, R.id.city_layout);
		CityActivity again = follow(CityActivity.class);
		// Going back sets no city, so the home screen shows a toast and keeps the city chosen
		// earlier.
		again.onBackPressed();
		shadowOf(home).receiveResult(again.getIntent(), shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("您没有选择城市", ShadowToast.getTextOfLatestToast());
		assertEquals("深圳", ((TextView) home.findViewById(R.id.city_value)).getText().toString());
	}

	// ---- search, drawn as on a device (native graphics, the window focused): the focus that a search clears goes elsewhere

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void searchSuggestsBrandsByPinyinAndAPickShowsItsCars() {
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		// the brand list comes from the car type screen, which keeps it for the app
		open(ChooseCarTypeActivity.class, new android.content.Intent(home, ChooseCarTypeActivity.class));
		until(() -> AppState.searchCarList != null);
		tap(home, R.id.home_top_search_bar);
		SearchCarActivity search = follow(SearchCarActivity.class);
		type(search, R.id.search_keyword, "da");
		// Typing da suggests one brand, and b suggests two, in the order listed.
		until(() -> texts(search.findViewById(R.id.search_sort_item), R.id.tv_city_name).equals(List.of("大众")));
		type(search, R.id.search_keyword, "b");
		until(() -> texts(search.findViewById(R.id.search_sort_item), R.id.tv_city_name).equals(List.of("比亚迪", "别克")));
		tapItem(search, "比亚迪");
		// Picking a suggestion hides the suggestion list and searches for that brand.
		assertEquals(View.GONE, search.findViewById(R.id.search_sort_item).getVisibility());
		until(() -> titles(search, 0).equals(List.of("比亚迪 宋 2020款 1.5T 自动豪华型")));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void searchByTypedKeywordsAndItsRefusals() {
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		tap(home, R.id.home_top_search_bar);
		SearchCarActivity search = follow(SearchCarActivity.class);
		// no brand list yet: typing suggests nothing
		type(search, R.id.search_keyword, "da");
		// With no brand list loaded, typing gives an empty suggestion list.
		assertEquals(0, ((ListView) search.findViewById(R.id.search_sort_item)).getCount());
		type(search, R.id.search_keyword, "");
		tap(search, "搜索");
		assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

		type(search, R.id.search_keyword, "朗逸");
		tap(search, "搜索");
		until(() -> titles(search, 0).equals(List.of("大众 朗逸 2019款 1.5L 自动舒适版")));
		assertTrue(screen(search).contains("大众 朗逸 2019款 1.5L 自动舒适版\n"));
		type(search, R.id.search_keyword, "奔驰");
		tap(search, "搜索");
		// A keyword with no match leaves no rows and shows the empty view.
		until(() -> rows(search, 0) == 0);
		assertEquals(View.VISIBLE, page(search, 0).findViewById(R.id.fragment_empty_view).getVisibility());
		tap(search, "取消");
		assertTrue(search.isFinishing());
	}

	@Test
	public void afterASearchTheHomeListStillSortsAndFilters() {
		// logged in as Drive.login does, keeping the home screen's controller
		LoginActivity login = org.robolectric.Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Waits until the token is set before typing, then settles, before the login is sent.
		until(() -> !AppState.token.equals(""));
		settle(300);
		type(login, R.id.et_account_number, PERSONAL);
		type(login, R.id.et_password, PASSWORD);
		tap(login, R.id.btn_login);
		org.robolectric.android.controller.ActivityController<HomeMainActivity> shown = next(HomeMainActivity.class);
		HomeMainActivity home = shown.get();
		until(() -> titles(home, 0).size() == 3);
		tap(home, R.id.home_top_search_bar);
		// The home screen is paused and stopped by hand while the search screen runs, as when
		// another screen covers it.
		shown.pause().stop();
		org.robolectric.android.controller.ActivityController<SearchCarActivity> search = next(SearchCarActivity.class);
		type(search.get(), R.id.search_keyword, "朗逸");
		tap(search.get(), "搜索");
		until(() -> titles(search.get(), 0).size() == 1);
		tap(search.get(), "取消");
		search.pause().stop().destroy();
		// The home screen restarts after the search screen is destroyed; its sort and filter must
		// still reload its own lists.
		shown.restart().resume();
		tap(home, R.id.order_by_price_row);
		until(() -> prices(home, 3).equals(List.of("￥8.50万元", "￥10.80万元", "￥11.90万元")));
		tap(home, R.id.home_top_menu_button);
		tap(home, "自主");
		tap(home, "确定");
		until(() -> titles(home, 0).equals(List.of("比亚迪 宋 2020款 1.5T 自动豪华型")));
	}

	// ---- a car's detail and inspection report

	@Test
	public void carDetailShowsTheCarAndItsPage() {
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		until(() -> titles(home, 0).size() == 3);
		tapItem(home, "大众 朗逸 2019款 1.5L 自动舒适版");
		ReportsActivity car = follow(ReportsActivity.class);
		sees(car, "3.20万公里");
		assertTrue(screen(car).contains("大众 朗逸 2019款 1.5L 自动舒适版\n2019年\n3.20万公里\n广州\n"));
		// The report footer stays hidden for a car opened from the home list.
		assertEquals(View.GONE, car.findViewById(R.id.report_footer).getVisibility());
		android.webkit.WebView web = (android.webkit.WebView) car.findViewById(R.id.webView1);
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.startsWith(AppState.baseUrl + "m=cars&a=main&token=") && url.endsWith("&carid=101"));
		String page = get(url);
		assertTrue(page, page.contains("一手车，全程4S店保养") && page.contains("<td>售价</td><td>8.50万</td>"));
	}

	@Test
	public void aTappedPictureOpensTheViewerThere() {
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		until(() -> titles(home, 0).size() == 3);
		tapItem(home, "大众 朗逸 2019款 1.5L 自动舒适版");
		ReportsActivity car = follow(ReportsActivity.class);
		sees(car, "3.20万公里");
		// seven pictures in the pager; tapping the third opens the viewer there
		ViewPager pictures = (ViewPager) car.findViewById(R.id.carDetailImagePager);
		// The pager holds seven pictures and the indicator group one radio child for each.
		assertEquals(7, pictures.getAdapter().getCount());
		assertEquals(7, ((ViewGroup) car.findViewById(R.id.indicatorRadioGroup)).getChildCount());
		pictures.setCurrentItem(2);
		// Waits until the fragment at index 2 has created its view, since that happens after the
		// page change.
		until(() -> ((FragmentPagerAdapter) pictures.getAdapter()).getItem(2).getView() != null);
		((FragmentPagerAdapter) pictures.getAdapter()).getItem(2).getView().performClick();
		CarDetailImageActivity viewer = follow(CarDetailImageActivity.class);
		ViewPager big = (ViewPager) viewer.findViewById(R.id.car_detail_image_pager);
		assertEquals(7, big.getAdapter().getCount());
		assertEquals(2, big.getCurrentItem());
		tap(viewer, R.id.return_row);
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void aRecreatedCarScreenKeepsItsCarAndRestartsAtTheGuide() {
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		until(() -> titles(home, 0).size() == 3);
		tapItem(home, "大众 朗逸 2019款 1.5L 自动舒适版");
		org.robolectric.android.controller.ActivityController<ReportsActivity> car = next(ReportsActivity.class);
		sees(car.get(), "3.20万公里");
		car.recreate();
		sees(car.get(), "大众 朗逸 2019款 1.5L 自动舒适版");
		// After recreation the app also starts GuideActivity, which is the next intent in the
		// queue.
		assertEquals(GuideActivity.class.getName(), nextIntent().getComponent().getClassName());

		// a report with an inspection tab open
		org.robolectric.android.controller.ActivityController<ReportsActivity> report = org.robolectric.Robolectric
				.buildActivity(ReportsActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(), ReportsActivity.class)
						.putExtra("carid", 101).putExtra("where", MainPageType.REPORTS)).setup();
		sees(report.get(), "外观");
		tap(report.get(), "内饰");
		// Waits for the tab fragment's WebView to exist before recreating, so its state is saved.
		harmsView(report.get(), "three");
		report.recreate();
		// After recreation the tab's WebView loads its page again with the same car id.
		String url = shadowOf(harmsView(report.get(), "three")).getLastLoadedUrl();
		assertTrue(url, url.contains("m=cars&a=cab&token=") && url.endsWith("&carid=101"));
	}

	@Test
	public void inspectionTabsOpenThePicturesTheirLinksName() {
		login(PERSONAL, HomeMainActivity.class);
		// as a report row opens it: the inspection tabs show
		ReportsActivity car = open(ReportsActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(), ReportsActivity.class)
				.putExtra("carid", 101).putExtra("where", MainPageType.REPORTS));
		sees(car, "外观");
		String carmain = shadowOf((android.webkit.WebView) car.findViewById(R.id.webView1)).getLastLoadedUrl();
		assertTrue(carmain, carmain.contains("m=cars&a=carmain&"));
		tap(car, "内饰");
		android.webkit.WebView web = harmsView(car, "three");
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.startsWith(AppState.baseUrl + "m=cars&a=cab&token=") && url.endsWith("&carid=101"));
		// Finds a link ending in aid and digits; the page escapes & as &amp;, which is undone
		// before the link is used.
		java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"([^\"]*aid=\\d+)\"").matcher(get(url));
		assertTrue(link.find());
		String aid = link.group(1).replace("&amp;", "&");
		assertEquals(AppState.baseUrl + "aid=5", aid);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, aid);
		CarDetailImageActivity viewer = follow(CarDetailImageActivity.class);
		ViewPager big = (ViewPager) viewer.findViewById(R.id.car_detail_image_pager);
		assertEquals(7, big.getAdapter().getCount());
		// A link with aid=5 opens the viewer at pager item 5 of the seven.
		assertEquals(5, big.getCurrentItem());
		sees(viewer, "中控台");

		// any other link stays in the tab's page
		tap(car, "外观");
		android.webkit.WebView surface = harmsView(car, "two");
		// A link that is not a picture link loads in the tab's own WebView and starts no screen.
		shadowOf(surface).getWebViewClient().shouldOverrideUrlLoading(surface, AppState.baseUrl + "m=cars&a=other&carid=101");
		assertEquals(AppState.baseUrl + "m=cars&a=other&carid=101", shadowOf(surface).getLastLoadedUrl());
		assertEquals(null, nextIntent());
	}

	@Test
	public void favouriteAndUnfavouriteThroughTheSharePanel() {
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		until(() -> titles(home, 0).size() == 3);
		tapItem(home, "丰田 卡罗拉 2019款 1.2T 自动精英版");
		ReportsActivity car = follow(ReportsActivity.class);
		sees(car, "2.60万公里");
		// The share panel lists one entry whose label follows the favourite state: the add entry
		// when not kept, the kept entry once it is.
		assertEquals(List.of("收藏"), shareItems(car));
		shareItem(car, "收藏");
		toasts("收藏成功");
		assertEquals(List.of("已收藏"), shareItems(car));
		shareItem(car, "已收藏");
		toasts("已取消收藏");
		assertEquals(List.of("收藏"), shareItems(car));
	}

	@Test
	public void theSharePanelFollowsTheServerWhichRefusesATwiceKeptFavourite() {
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		until(() -> titles(home, 0).size() == 3);
		// the seed user keeps the 朗逸 already
		tapItem(home, "大众 朗逸 2019款 1.5L 自动舒适版");
		ReportsActivity kept = follow(ReportsActivity.class);
		sees(kept, "3.20万公里");
		assertEquals(List.of("已收藏"), shareItems(kept));

		// two screens of one car: the second learns from the server that it is kept already
		tapItem(home, "丰田 卡罗拉 2019款 1.2T 自动精英版");
		ReportsActivity first = follow(ReportsActivity.class);
		tapItem(home, "丰田 卡罗拉 2019款 1.2T 自动精英版");
		ReportsActivity second = follow(ReportsActivity.class);
		sees(second, "2.60万公里");
		// The first screen saves the favourite; the second still shows the add entry, and the
		// server's refusal resets it to that entry.
		shareItem(first, "收藏");
		toasts("收藏成功");
		shareItem(second, "收藏");
		toasts("您已收藏过该车辆");
		assertEquals(List.of("收藏"), shareItems(second));
	}

	@Test
	public void aCarTheServerDoesNotKnowClosesItsScreen() {
		login(PERSONAL, HomeMainActivity.class);
		// Car id 999 is not in the seed data, so the screen shows a toast and finishes.
		ReportsActivity car = open(ReportsActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(), ReportsActivity.class)
				.putExtra("carid", 999).putExtra("where", MainPageType.PERSONAL_MAIN));
		toasts("数据获取失败，请重试");
		assertTrue(car.isFinishing());
	}

	// ---- the sell process and the auction rules

	@Test
	public void sellProcessPageFromTheSellTab() {
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		tap(home, "卖车");
		// The sell tab's view is created only after the tab is shown, so the test waits for the
		// link view.
		until(() -> home.findViewById(R.id.tv_processLink) != null);
		tap(home, R.id.tv_processLink);
		SellCarProcessActivity rules = follow(SellCarProcessActivity.class);
		String url = shadowOf((android.webkit.WebView) rules.findViewById(R.id.sellcarprocess_webview)).getLastLoadedUrl();
		assertTrue(url, url.startsWith(AppState.baseUrl + "m=rule&id=1&token="));
		String page = get(url);
		assertTrue(page, page.contains("<h3>卖车流程</h3>") && page.contains("上门检测：检测师按约定时间上门检测车辆"));
		tap(rules, R.id.top_back);
		assertTrue(rules.isFinishing());
	}

	@Test
	public void auctionRulesFromAnAuctionCarsSharePanel() {
		login(DEALER, DealerMainPageActivity.class);
		ReportsActivity car = open(ReportsActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(), ReportsActivity.class)
				.putExtra("carid", 201).putExtra("where", MainPageType.CURRENT_AUCTION));
		sees(car, "4.00万公里");
		shareItem(car, "查看竞价规则");
		AuctionRuleActivity rules = follow(AuctionRuleActivity.class);
		String url = shadowOf((android.webkit.WebView) rules.findViewById(R.id.auction_rule_web_view)).getLastLoadedUrl();
		assertTrue(url, url.startsWith(AppState.baseUrl + "m=rule&id=2&token="));
		String page = get(url);
		assertTrue(page, page.contains("<h3>竞价规则</h3>") && page.contains("<td>加价幅度</td><td>每次不低于500元</td>"));
		tap(rules, R.id.back_layout);
		assertTrue(rules.isFinishing());
	}

	// ---- news

	@Test
	public void newsListOpensAnItemInItsOwnScreen() {
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		tap(home, "资讯");
		until(() -> home.findViewById(R.id.message_web_view) != null);
		android.webkit.WebView web = (android.webkit.WebView) home.findViewById(R.id.message_web_view);
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.startsWith(AppState.baseUrl + "m=news&token="));
		java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"([^\"]*m=news&amp;id=2)\"").matcher(get(url));
		assertTrue(link.find());
		String item = link.group(1).replace("&amp;", "&");
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, item);
		NewsDetailActivity news = follow(NewsDetailActivity.class);
		assertEquals(item, shadowOf((android.webkit.WebView) news.findViewById(R.id.news_detail_web)).getLastLoadedUrl());
		assertTrue(get(item).contains("查看车身漆面、焊点与大梁"));
		tap(news, R.id.message_back);
		assertTrue(news.isFinishing());
	}

	@Test
	public void otherLinksOfTheNewsPageStayInIt() {
		HomeMainActivity home = login(PERSONAL, HomeMainActivity.class);
		tap(home, "资讯");
		until(() -> home.findViewById(R.id.message_web_view) != null);
		android.webkit.WebView web = (android.webkit.WebView) home.findViewById(R.id.message_web_view);
		String other = AppState.baseUrl + "m=rule&id=1";
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, other);
		assertEquals(other, shadowOf(web).getLastLoadedUrl());
		assertEquals(null, nextIntent());
		tap(home, R.id.message_row);
		assertEquals(MyMsgActivity.class.getName(), nextIntent().getComponent().getClassName());
	}

	// ---- helpers

	/** Waits for the app to start a screen of this class and shows it, keeping its controller. */
	public static <A extends Activity> org.robolectric.android.controller.ActivityController<A> next(Class<A> type) {
		// Like started() in the bond tests, but it builds the activity and returns its controller
		// instead of the intent.
		android.content.Intent[] next = new android.content.Intent[1];
		until(() -> {
			android.content.Intent i;
			while ((i = nextIntent()) != null) {
				if (i.getComponent().getClassName().equals(type.getName())) {
					next[0] = i;
					return true;
				}
			}
			return false;
		});
		// setup() runs create, start and resume, so the screen is shown as the app would show it.
		return org.robolectric.Robolectric.buildActivity(type, next[0]).setup();
	}

	/** The WebView of the report tab held under this tag. */
	static android.webkit.WebView harmsView(ReportsActivity car, String tag) {
		// Tab fragments are added and get their views after the tab is tapped, so both the
		// fragment and its view are waited for.
		until(() -> car.getSupportFragmentManager().findFragmentByTag(tag) != null
				&& car.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
		return (android.webkit.WebView) car.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.webView1);
	}

	/** Opens the share panel and lists its entries (the dialog is closed again). */
	static List<String> shareItems(Activity a) {
		// Opens the panel with the title bar's right button and takes the latest alert dialog as
		// that panel.
		tap(a, R.id.right_clickable);
		android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		List<String> out = new ArrayList<String>();
		for (CharSequence c : shadowOf(d).getItems()) {
			out.add(c.toString());
		}
		// Dismissed so the next tap opens a new panel built from the current state.
		d.dismiss();
		return out;
	}

	static void shareItem(Activity a, String entry) {
		tap(a, R.id.right_clickable);
		android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		List<CharSequence> items = java.util.Arrays.asList(shadowOf(d).getItems());
		assertTrue(items.toString(), items.contains(entry));
		// Clicks the entry by its index, then idles the main looper so the click's work and any
		// reply handling run.
		shadowOf(d).clickOnItem(items.indexOf(entry));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Adds cars on sale for the second dealer through the server's own stock action. */
	private static void addCars(int n, String regdate) {
		// The token is the user id and the app's token joined by # and encrypted with the app's
		// key; each car's price is 3 plus its index, so nine cars cost 3 to 11.
		String token = URLEncoder.encode(CryptoUtil.encrypt("6#" + AppState.token, AppState.encryptKey), StandardCharsets.UTF_8);
		for (int k = 0; k < n; k++) {
			String reply = get(AppState.baseUrl + "&a=addcarinfo&token=" + token
					+ "&brandid=1&seriesid=11&stylesid=111&cid=302&kilometre=9&regdate=" + regdate + "&price=" + (3 + k));
			assertTrue(reply, reply.contains("\"succ\":\"true\""));
		}
	}

	static String get(String url) {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Wraps any failure in an AssertionError carrying the URL, so callers and lambdas need
			// no checked exceptions.
			throw new AssertionError(url, e);
		}
	}

	/** The view of the result page at this index of the home (or search) screen's pager. */
	static View page(Activity a, int index) {
		ViewPager pager = (ViewPager) a.findViewById(R.id.home_filter_pager);
		// getItem returns the fragment at that index; its view is null until the page has been
		// created.
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
	}

	static ListView list(Activity a, int index) {
		return (ListView) page(a, index).findViewById(R.id.fragment_content_list);
	}

	static int rows(Activity a, int index) {
		ListView l = list(a, index);
		// Header and footer views are not rows; a count of 12 with one header and one footer gives
		// 10.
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
		// The footer sits at the adapter's last position, and its view is searched for the
		// load-more text.
		View footer = l.getAdapter().getView(l.getCount() - 1, null, l);
		return find(footer, "加载更多") == null ? "" : "加载更多";
	}

	private static List<String> texts(View v, int id) {
		List<String> out = new ArrayList<String>();
		collect(v, id, out);
		return out;
	}

	private static void collect(View v, int id, List<String> out) {
		// Skips invisible and gone views with all their children, so hidden rows and texts are not
		// collected.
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

	/** A finger moving a range bar's thumb from one tick to another. */
	static void drag(View bar, int from, int to, int ticks) {
		// Takes the thumb's half-width as 10 dp; the ticks spread evenly over the span between the
		// two thumb centres at the ends.
		float thumb = 10 * bar.getResources().getDisplayMetrics().density;
		float left = bar.getPaddingLeft() + thumb;
		float width = bar.getWidth() - bar.getPaddingRight() - thumb - left;
		float y = bar.getHeight() / 2f;
		long t = android.os.SystemClock.uptimeMillis();
		// Tick i lies at left + width * i / (ticks - 1); with 11 ticks, tick 10 is the right end
		// and tick 1 is one tenth across.
		bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, left + width * from / (ticks - 1), y, 0));
		bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, left + width * to / (ticks - 1), y, 0));
		bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, left + width * to / (ticks - 1), y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger pulling the list down from its top and letting go. */
	static void pullDown(ListView l) {
		long t = android.os.SystemClock.uptimeMillis();
		l.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 10, 0));
		// Eleven moves from y 10 to 410 in steps of 40, a 400-pixel pull, each stamped later by
		// its y value in milliseconds.
		for (int y = 10; y <= 410; y += 40) {
			l.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		l.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500, android.view.MotionEvent.ACTION_UP, 100, 410, 0));
		// Idles the main looper so the refresh that the release starts gets to run.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
