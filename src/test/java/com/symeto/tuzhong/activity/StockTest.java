/*
 * Exercises the dealer's home, the shop's car list, the stock lists, the car form, shelving, sales
 * and returns against a StubServer that fresh() resets before each test. Most tests log in through
 * dealer() and then tap views, following the activity each tap starts. tapRow, page, share and
 * shelfDialog read and drive lists and dialogs. Tests that change data then reopen a stock list
 * and check the counts and rows the server now reports, so each test depends on the seed stock
 * being unchanged at its start.
 */
package com.symeto.tuzhong.activity;

import static com.symeto.tuzhong.Drive.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.util.AppState;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The dealer's home and stock, run by the seed dealer 13900000003: shop 鑫源二手车行
 * with 101 大众 朗逸 and 102 丰田 卡罗拉 on sale, 103 别克 英朗 in stock off sale, 104 大众 迈腾 sold,
 * salesman 刘洋, customers 张三 and 李四 (online) and 王女士 and 陈先生 (offline).
 */
@RunWith(RobolectricTestRunner.class)
public class StockTest {
	/**
	 * Titles of seed cars 101 to 104 as the lists show them; asserts look for them as substrings
	 * of screen text.
	 */
	private static final String LAVIDA = "大众 朗逸 2019款 1.5L 自动舒适版", COROLLA = "丰田 卡罗拉 2019款 1.2T 自动精英版",
			EXCELLE = "别克 英朗 2019款 15N 自动精英型", MAGOTAN = "大众 迈腾 2018款 330TSI 豪华型";

	/**
	 * Kept so a test can stop the server and see how a page fails to load.
	 */
	private StubServer server;
	/**
	 * Set by dealer() or login; the stock links are tapped from it and opened Intents use it as
	 * context.
	 */
	private DealerMainPageActivity home;

	@Before
	public void setUp() {
		server = fresh();
	}

	/**
	 * Waits for the shop name, so later taps run against a loaded home.
	 */
	private void dealer() {
		home = login(DEALER, DealerMainPageActivity.class);
		sees(home, "鑫源二手车行");
	}

	/**
	 * Used with assertEquals for validation toasts that appear at once on submit; replies from the
	 * server are checked with toasts(...) instead.
	 */
	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Taps the list row that shows this text: its own click listener, or the list's item click. */
	private static void tapRow(Activity activity, String text) {
		View view = find(activity, text);
		// Climbing stops at the row view, which is the direct child of the AdapterView; the first
		// ancestor with its own listener wins.
		while (!(view.getParent() instanceof AdapterView)) {
			view = (View) view.getParent();
			if (view.hasOnClickListeners()) {
				view.performClick();
				settle(100);
				return;
			}
		}
		AdapterView<?> list = (AdapterView<?>) view.getParent();
		// getPositionForView maps the row view to its adapter position, and getItemIdAtPosition
		// supplies the id the item click listener receives.
		int position = list.getPositionForView(view);
		list.performItemClick(view, position, list.getItemIdAtPosition(position));
		settle(100);
	}

	/** The texts of the stock list page shown. */
	private static String page(Activity stock) {
		// Only the current tab's fragment is read, so rows from other sort tabs in the pager do
		// not leak into the asserts.
		ViewPager pager = (ViewPager) stock.findViewById(R.id.tab_pager);
		return screen(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView());
	}

	/**
	 * Waiting for the count, such as "(3)", ensures the list reply has arrived before rows are
	 * read.
	 */
	private InStoreCarActivity stock(int id, String count) {
		tap(home, id);
		InStoreCarActivity list = follow(InStoreCarActivity.class);
		sees(list, count);
		return list;
	}

	private static void share(ReportsActivity report, String entry) {
		tap(report, R.id.right_clickable);
		AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog shadow = shadowOf(panel);
		// Clicks the menu entry whose label equals entry; the position comes from the dialog's own
		// item list.
		shadow.clickOnItem(Arrays.asList(shadow.getItems()).indexOf(entry));
	}

	private static Dialog shelfDialog(ReportsActivity report) {
		// Returns the latest dialog, which is the confirmation that shelves or unshelves the car.
		tap(report, R.id.fragment_carshelf_action_button);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void dealerHomeShowsTheShopItsCountsCarsOnSaleAndSalesmen() {
		dealer();
		String shown = screen(home);
		for (String text : new String[] { "地址: 广州市天河区车城路18号", "电话: 13900000003", "3 在售车辆", "1 已售车辆", LAVIDA,
				"￥ 10.80万", "刘洋", "13700000005" }) {
			assertTrue(text + " in\n" + shown, shown.contains(text));
		}
		// Car 103 is in stock but off sale, so the home page must not list it.
		assertFalse("off sale", shown.contains(EXCELLE));
		// The placeholder stays hidden because this shop has a salesman.
		assertEquals(View.GONE, home.findViewById(R.id.dealer_index_no_sub_dealer_layout).getVisibility());
	}

	@Test
	public void dealerHomeLinksOpenMessagesStockSoldAllCarsAndACar() {
		dealer();
		tap(home, R.id.dealer_quick_menu_msg_layout);
		// Each tap is checked by the Intent it starts; "where" is 1 for the in-stock list and 2
		// for the sold list.
		assertEquals(MyMsgActivity.class.getName(), nextIntent().getComponent().getClassName());
		tap(home, R.id.dealer_index_in_stock_text);
		assertEquals(1, nextIntent().getIntExtra("where", 0));
		tap(home, R.id.dealer_index_sold_text);
		assertEquals(2, nextIntent().getIntExtra("where", 0));
		tap(home, R.id.dealer_index_shop_all_text);
		assertEquals(ShopAllTheCarActivity.class.getName(), nextIntent().getComponent().getClassName());
		tapRow(home, COROLLA);
		Intent car = nextIntent();
		// The row of car 102 passes its id and the DEALER_MAIN origin to the car page.
		assertEquals(102, car.getIntExtra("carid", 0));
		assertEquals(MainPageType.DEALER_MAIN, car.getSerializableExtra("where"));
	}

	@Test
	public void aShopWithoutSalesmenShowsThePlaceholderAndAFailedLoadSaysSo() {
		// The second seed dealer has no salesman and nothing sold; it is reused by the empty
		// sold-list test.
		home = login("13900000006", DealerMainPageActivity.class);
		sees(home, "宏达车业");
		assertEquals(View.VISIBLE, home.findViewById(R.id.dealer_index_no_sub_dealer_layout).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.sub_dealer_layout).getVisibility());

		// With the server stopped, a fresh home shows the network toast, its loading dialog closes
		// and no shop data appears.
		server.stop();
		DealerMainPageActivity offline = open(DealerMainPageActivity.class, new Intent(home, DealerMainPageActivity.class));
		toasts("您当前的网络不稳定，请重试");
		until(() -> !ShadowDialog.getLatestDialog().isShowing()); // the page's loading dialog
		assertFalse(screen(offline).contains("宏达车业"));
	}

	@Test
	public void allTheShopsCarsAndTheFilterMenu() {
		dealer();
		tap(home, R.id.dealer_index_shop_all_text);
		ShopAllTheCarActivity all = follow(ShopAllTheCarActivity.class);
		sees(all, EXCELLE);
		// A brand absent from this shop's stock never shows in its full list.
		assertFalse(screen(all).contains("比亚迪"));

		tap(all, R.id.config_filter);
		assertTrue(all.getSlidingMenu().isMenuShowing());
		// Picking the German brand group and confirming closes the sliding menu and requests a
		// filtered list.
		tap(all, R.id.brand_german_value);
		tap(all, R.id.btn_confirmButton);
		assertFalse(all.getSlidingMenu().isMenuShowing());
		// the filtered reply replaces the list
		until(() -> screen(all).contains(LAVIDA) && !screen(all).contains(EXCELLE));
		// The filter keeps the Volkswagen car and drops the Toyota and Buick ones.
		assertFalse(screen(all).contains(COROLLA));
	}

	@Test
	public void stockListsInStockAndSoldWithTheirCounts() {
		dealer();
		// In stock means cars 101 to 103; sold car 104 is counted only in the sold list.
		InStoreCarActivity stock = stock(R.id.dealer_index_in_stock_text, "(3)");
		assertTrue(screen(stock).contains("在库车辆"));
		String rows = page(stock);
		// A row reads title, year, mileage, city, price and then a button offering the opposite of
		// the car's state: off-sale 103 offers 上架 and on-sale 101 offers 下架.
		assertTrue(rows, rows.contains(EXCELLE + "\n2019\n4.50万公里\n广州\n￥7.60万元\n上架"));
		assertTrue(rows, rows.contains(LAVIDA + "\n2019\n3.20万公里\n广州\n￥8.50万元\n下架"));

		InStoreCarActivity sold = stock(R.id.dealer_index_sold_text, "(1)");
		assertTrue(screen(sold).contains("已出库车辆"));
		assertTrue(page(sold).contains(MAGOTAN + "\n2018\n5.10万公里\n广州\n￥15.80万元"));
		// The sold list hides the add-car button.
		assertEquals(View.GONE, sold.findViewById(R.id.instorecar_add).getVisibility());
	}

	@Test
	public void theShelfPickerNarrowsTheStockAndTheTabsSortIt() {
		dealer();
		InStoreCarActivity stock = stock(R.id.dealer_index_in_stock_text, "(3)");
		// The picker narrows the three in-stock cars to the two on sale, then to the one off sale,
		// then back to all three.
		tap(stock, R.id.instorecar_status);
		pick("上架车辆");
		sees(stock, "(2)");
		assertFalse(page(stock).contains(EXCELLE));
		tap(stock, R.id.instorecar_status);
		pick("下架车辆");
		sees(stock, "(1)");
		assertFalse(page(stock).contains(LAVIDA));
		tap(stock, R.id.instorecar_status);
		pick("全部在库车辆");
		sees(stock, "(3)");

		tap(stock, R.id.second_tab_layout); // price, dearest first
		// The indexOf >= 0 guard matters because a missing car gives -1, which would pass the
		// order comparisons.
		until(() -> page(stock).indexOf(COROLLA) >= 0 && page(stock).indexOf(COROLLA) < page(stock).indexOf(LAVIDA)
				&& page(stock).indexOf(LAVIDA) < page(stock).indexOf(EXCELLE));
		tap(stock, R.id.second_tab_layout); // cheapest first
		until(() -> page(stock).indexOf(EXCELLE) >= 0 && page(stock).indexOf(EXCELLE) < page(stock).indexOf(LAVIDA)
				&& page(stock).indexOf(LAVIDA) < page(stock).indexOf(COROLLA));
	}

	@Test
	public void aShopWithNothingSoldShowsAnEmptyList() {
		home = login("13900000006", DealerMainPageActivity.class);
		sees(home, "宏达车业");
		// A count of "(0)" and a visible empty view show an empty reply.
		InStoreCarActivity sold = stock(R.id.dealer_index_sold_text, "(0)");
		assertEquals(View.VISIBLE, sold.findViewById(R.id.fl_empty).getVisibility());
	}

	/**
	 * Builds the result the image chooser would return: a file url plus three Base64 bytes (flag
	 * 0) ending in k, so every picture's payload differs.
	 */
	private static Intent picture(int k) {
		return new Intent().putExtra("url", "file:///sdcard/usedcar/camera/p" + k + ".jpg")
				.putExtra("info", android.util.Base64.encodeToString(new byte[] { (byte) 0xFF, (byte) 0xD8, (byte) k }, 0));
	}

	/**
	 * Answers the brand and city pickers under request codes 2000 and 3000 with the extras the
	 * form reads; these codes must match the ones the form used when it started the pickers.
	 */
	private static void brandAndCity(NewAddCarActivity form) {
		tap(form, R.id.carinfo_car_type_row);
		answer(form, ChooseCarTypeActivity.class, 2000, new Intent().putExtra("SubCarId", 2).putExtra("secondCarId", 22)
				.putExtra("carNameId", 221).putExtra("SubSearchCarName", "丰田 凯美瑞 2018款 2.0G 豪华版"));
		tap(form, R.id.base_info_city_row);
		answer(form, CityActivity.class, 3000,
				new Intent().putExtra("provinceId", 3).putExtra("cityid", 302).putExtra("subSearchCityName", "深圳"));
	}

	@Test
	public void addACarWithItsPhotosIntoStock() throws Exception {
		dealer();
		InStoreCarActivity stock = stock(R.id.dealer_index_in_stock_text, "(3)");
		tap(stock, "添加车辆");
		NewAddCarActivity form = follow(NewAddCarActivity.class);
		brandAndCity(form);
		tap(form, R.id.carinfo_date_row);
		pickDate(2018, 3, 15);
		type(form, R.id.carinfo_kilometer_edit, "6.5");
		type(form, R.id.carinfo_price_edit, "15.5");
		type(form, R.id.carinfo_color_edit, "黑色");
		tap(form, R.id.carinfo_model_row);
		pick("轿车");
		type(form, R.id.carinfo_gas_edit, "2.0L");
		type(form, R.id.carinfo_bidprice_edit, "13");
		tap(form, R.id.carinfo_transmission_row);
		pick("自动");
		// Brand, city and plate date show in that order once the picks are answered.
		assertTrue(screen(form).contains("丰田 凯美瑞 2018款 2.0G 豪华版\n深圳\n2018-03-15"));

		tap(form, "车辆照片");
		tap(form, R.id.car_left_behind_photo); // the fifth slot before the first
		answer(form, ChooseImageActivity.class, 0, picture(5));
		tap(form, R.id.car_main_photo);
		answer(form, ChooseImageActivity.class, 0, picture(1));
		press(form, "提交");
		toasts("提交成功");
		assertTrue(form.isFinishing());

		// The count rises from 3 to 4, so the new car went into stock.
		InStoreCarActivity again = stock(R.id.dealer_index_in_stock_text, "(4)");
		tapRow(again, "丰田 凯美瑞 2018款 2.0G 豪华版");
		int id = nextIntent().getIntExtra("carid", 0);
		// Reads the new car's record straight from the stub server over HTTP; the \A delimiter
		// makes Scanner return the whole body.
		String info = new java.util.Scanner(new java.net.URL(AppState.baseUrl + "&a=carinfo&pid=" + id).openStream(), "UTF-8")
				.useDelimiter("\\A").next();
		// The two chosen photos were uploaded and stored as http urls, the back photo slot stays
		// empty, and price 15.5 is stored as "15.50".
		assertTrue(info, info.matches(".*\"p_mainpic\":\"http[^\"]+\".*\"p_leftbackpic\":\"http[^\"]+\".*"));
		assertTrue(info, info.contains("\"p_backpic\":\"\"") && info.contains("\"p_price\":\"15.50\""));
	}

	@Test
	public void theFormAsksForEachMissingFieldAndShowsARefusal() {
		dealer();
		NewAddCarActivity form = open(NewAddCarActivity.class, new Intent(home, NewAddCarActivity.class));
		press(form, "提交");
		assertEquals("请选择品牌信息", toast());
		brandAndCity(form);
		press(form, "提交");
		assertEquals("请选择上牌时间", toast());
		tap(form, R.id.carinfo_date_row);
		pickDate(2018, 3, 15);
		type(form, R.id.carinfo_kilometer_edit, "6.5");
		type(form, R.id.carinfo_price_edit, "0");
		type(form, R.id.carinfo_color_edit, "黑色");
		tap(form, R.id.carinfo_model_row);
		pick("SUV");
		type(form, R.id.carinfo_gas_edit, "2.0L");
		press(form, "提交");
		assertEquals("填写进价信息", toast());
		type(form, R.id.carinfo_bidprice_edit, "13");
		press(form, "提交");
		toasts("提交失败"); // the server wants a price
		assertFalse(form.isFinishing());
		// Closing after a refusal finishes the form without saving.
		tap(form, "关闭");
		assertTrue(form.isFinishing());
	}

	@Test
	public void editAStockCarFromItsPage() {
		dealer();
		ReportsActivity report = open(ReportsActivity.class,
				new Intent(home, ReportsActivity.class).putExtra("carid", 101).putExtra("where", MainPageType.STOCK_CAR_DOWN));
		sees(report, "售价: 8.50万");
		share(report, "编辑车辆");
		NewAddCarActivity form = follow(NewAddCarActivity.class);
		sees(form, "一手车，全程4S店保养");
		// The form opens filled from car 101, in field order.
		assertTrue(screen(form).contains(LAVIDA + "\n广州\n2019-06-01\n3.20\n8.50\n白色\n轿车\n汽油\n7.20\n0\n自动\n非营运"));
		type(form, R.id.carinfo_price_edit, "8.2");
		press(form, "提交");
		toasts("提交成功");
		InStoreCarActivity stock = stock(R.id.dealer_index_in_stock_text, "(3)");
		// The edited price 8.2 shows in the list as ￥8.20万元.
		assertTrue(page(stock).contains(LAVIDA + "\n2019\n3.20万公里\n广州\n￥8.20万元"));
	}

	@Test
	public void putAStockCarOnSaleWithAPrice() {
		dealer();
		InStoreCarActivity stock = stock(R.id.dealer_index_in_stock_text, "(3)");
		tapRow(stock, EXCELLE);
		ReportsActivity report = follow(ReportsActivity.class);
		sees(report, "售价: 7.60万");
		assertTrue(screen(report).contains("已下架"));
		// The off-sale car's dialog asks for a price in yuan; 79000 is listed afterwards as
		// ￥7.90万元.
		Dialog dialog = shelfDialog(report);
		assertTrue(screen(dialog.getWindow().getDecorView()).contains("车辆上架\n确定要上架吗?"));
		((EditText) dialog.findViewById(R.id.dialog_offshelvescar_price_input)).setText("79000");
		dialog.findViewById(R.id.dialog_offshelvescar_confirm_button).performClick();
		toasts("上架成功");
		assertTrue(report.isFinishing());

		tap(stock, R.id.instorecar_status);
		pick("上架车辆");
		sees(stock, "(3)");
		// Now on sale, car 103 joins the on-sale filter (count 3) and its button switches to 下架.
		until(() -> page(stock).contains(EXCELLE + "\n2019\n4.50万公里\n广州\n￥7.90万元\n下架"));
	}

	@Test
	public void takeACarOffSaleOrThinkAgain() {
		dealer();
		ReportsActivity report = open(ReportsActivity.class,
				new Intent(home, ReportsActivity.class).putExtra("carid", 101).putExtra("where", MainPageType.STOCK_CAR_DOWN));
		sees(report, "已上架");
		Dialog dialog = shelfDialog(report);
		assertTrue(screen(dialog.getWindow().getDecorView()).contains("车辆下架\n确定要下架吗?"));
		// Taking a car off sale asks for no price, so the price input is hidden.
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_offshelvescar_price_input).getVisibility());
		dialog.findViewById(R.id.dialog_offshelvescar_cancel_button).performClick();
		assertFalse(dialog.isShowing());
		// Waits so that any late finish after cancel would be caught by the next assert.
		settle(300);
		assertFalse(report.isFinishing());

		dialog = shelfDialog(report);
		dialog.findViewById(R.id.dialog_offshelvescar_confirm_button).performClick();
		toasts("下架成功");
		assertTrue(report.isFinishing());
		// Car 101 is still in stock, and the off-sale filter now holds cars 101 and 103.
		InStoreCarActivity stock = stock(R.id.dealer_index_in_stock_text, "(3)");
		tap(stock, R.id.instorecar_status);
		pick("下架车辆");
		sees(stock, "(2)");
	}

	@Test
	public void theServerRefusesToShelveACarNoLongerInStock() {
		dealer();
		// Car 104 is sold, so the server refuses to shelve it and the page stays open.
		ReportsActivity report = open(ReportsActivity.class,
				new Intent(home, ReportsActivity.class).putExtra("carid", 104).putExtra("where", MainPageType.STOCK_CAR_UP));
		sees(report, "售价: 16.50万");
		Dialog dialog = shelfDialog(report);
		((EditText) dialog.findViewById(R.id.dialog_offshelvescar_price_input)).setText("150000");
		dialog.findViewById(R.id.dialog_offshelvescar_confirm_button).performClick();
		toasts("该车辆不在库存中");
		assertFalse(report.isFinishing());
	}

	/**
	 * Opens on-sale car 101 and starts its sale from the page menu.
	 */
	private CarOutOfStoreActivity saleOfTheLavida() {
		ReportsActivity report = open(ReportsActivity.class,
				new Intent(home, ReportsActivity.class).putExtra("carid", 101).putExtra("where", MainPageType.STOCK_CAR_DOWN));
		sees(report, "已上架");
		share(report, "车辆出库");
		return follow(CarOutOfStoreActivity.class);
	}

	@Test
	public void recordASaleToAPickedCustomer() {
		dealer();
		CarOutOfStoreActivity sale = saleOfTheLavida();
		tap(sale, R.id.out_car_deal_date_row);
		pickDate(2026, 12, 1);
		type(sale, R.id.out_car_price, "83000");
		type(sale, R.id.out_car_front_money, "5000");
		tap(sale, R.id.out_car_salesman_row);
		pick("刘洋");
		tap(sale, R.id.out_car_customer_row);
		ChooseCustomerActivity chooser = follow(ChooseCustomerActivity.class);
		sees(chooser, "张三");
		tap(chooser, R.id.tab1_offline_texts);
		sees(chooser, "王女士");
		assertFalse(screen(chooser).contains("张三"));
		tap(chooser, R.id.tab1_online_texts);
		sees(chooser, "张三");
		tapRow(chooser, "张三");
		assertTrue(chooser.isFinishing());
		// The chooser's result code and Intent are handed to the sale form through answer, so the
		// form shows the picked customer.
		answer(sale, ChooseCustomerActivity.class, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		assertTrue(screen(sale).contains("2026-12-01\n83000\n5000\n刘洋\n张三"));
		tap(sale, "提交");
		toasts("提交成功");
		// After the sale the sold list holds cars 104 and 101; 83000 yuan is shown as ￥8.30万元.
		InStoreCarActivity sold = follow(InStoreCarActivity.class);
		sees(sold, "(2)");
		assertTrue(page(sold).contains(LAVIDA + "\n2019\n3.20万公里\n广州\n￥8.30万元"));
	}

	@Test
	public void aSaleToACustomerTypedIn() {
		dealer();
		CarOutOfStoreActivity sale = saleOfTheLavida();
		tap(sale, R.id.out_car_deal_date_row);
		pickDate(2026, 12, 2);
		type(sale, R.id.out_car_price, "84000");
		type(sale, R.id.out_car_front_money, "3000");
		// Expands the typed-customer section, which changes its label to 收起客户信息.
		tap(sale, "添加客户信息");
		sees(sale, "收起客户信息");
		type(sale, R.id.name_value, "赵先生");
		type(sale, R.id.tel_value, "13600000009");
		tap(sale, R.id.sex_layout);
		pick("男");
		tap(sale, R.id.belonger_layout);
		pick("刘洋");
		tap(sale, "提交");
		toasts("提交成功");
		follow(InStoreCarActivity.class);

		ChooseCustomerActivity chooser = open(ChooseCustomerActivity.class, new Intent(home, ChooseCustomerActivity.class));
		tap(chooser, R.id.tab1_offline_texts);
		// The typed customer is stored as offline, together with the car and the salesman.
		sees(chooser, "赵先生\n" + LAVIDA + "\n刘洋");
	}

	@Test
	public void aSaleNeedsDatePriceOfAtLeast100DepositAndACustomer() {
		dealer();
		CarOutOfStoreActivity sale = saleOfTheLavida();
		tap(sale, R.id.out_car_customer_row);
		follow(ChooseCustomerActivity.class);
		answer(sale, ChooseCustomerActivity.class, Activity.RESULT_CANCELED, null); // backed out
		tap(sale, "提交");
		assertEquals("请选择成交日期", toast());
		tap(sale, R.id.out_car_deal_date_row);
		pickDate(2026, 12, 3);
		tap(sale, "提交");
		assertEquals("请填写成交价格", toast());
		type(sale, R.id.out_car_price, "99");
		tap(sale, "提交");
		assertEquals("请填写定金", toast());
		type(sale, R.id.out_car_front_money, "0");
		tap(sale, "提交");
		assertEquals("成交价不能小于100", toast());
		type(sale, R.id.out_car_price, "99.5");
		tap(sale, "提交");
		assertEquals("成交价不能小于100", toast());
		type(sale, R.id.out_car_price, "100");
		tap(sale, "提交");
		toasts("提交失败"); // no customer: the server refuses
		assertFalse(sale.isFinishing());
		tap(sale, "取消");
		assertTrue(sale.isFinishing());
	}

	@Test
	public void returnASoldCarToStock() {
		dealer();
		InStoreCarActivity sold = stock(R.id.dealer_index_sold_text, "(1)");
		tapRow(sold, MAGOTAN);
		ReportsActivity report = follow(ReportsActivity.class);
		// The sold page shows the deal price and the salesman who made the sale.
		sees(report, "成交价: 15.80万");
		assertTrue(screen(report), screen(report).contains("销售出库: 刘洋"));
		tap(report, "车辆回库");
		CarBackActivity back = follow(CarBackActivity.class);
		tap(back, R.id.carBack_date);
		pickDate(2026, 12, 5);
		type(back, R.id.carBack_gathering, "5000");
		type(back, R.id.carBack_reimburse, "153000");
		type(back, R.id.carBack_detail, "客户退车");
		tap(back, "提交");
		toasts("车辆回库成功");
		assertTrue(back.isFinishing());
		InStoreCarActivity stock = stock(R.id.dealer_index_in_stock_text, "(4)");
		tap(stock, R.id.instorecar_status);
		pick("下架车辆");
		sees(stock, "(2)");
		// Back in stock and off sale, car 104 again shows its list price of 16.50 rather than the
		// 15.80 deal price, and offers 上架.
		assertTrue(page(stock), page(stock).contains(MAGOTAN + "\n2018\n5.10万公里\n广州\n￥16.50万元\n上架"));
	}

	@Test
	public void aReturnNeedsDateAndAmountsOfAtLeast100AndASoldCar() {
		dealer();
		ReportsActivity report = open(ReportsActivity.class,
				new Intent(home, ReportsActivity.class).putExtra("carid", 104).putExtra("where", MainPageType.OUT_STOCK_CAR));
		sees(report, "成交价: 15.80万");
		share(report, "车辆回库");
		CarBackActivity back = follow(CarBackActivity.class);
		tap(back, "提交");
		assertEquals("请选择回库日期", toast());
		tap(back, R.id.carBack_date);
		pickDate(2026, 12, 5);
		tap(back, "提交");
		assertEquals("请输入收款金额", toast());
		type(back, R.id.carBack_gathering, "99");
		tap(back, "提交");
		assertEquals("请输入退款金额", toast());
		type(back, R.id.carBack_reimburse, "99");
		tap(back, "提交");
		assertEquals("退款金额不能小于100元", toast());
		type(back, R.id.carBack_reimburse, "100");
		tap(back, "提交");
		assertEquals("收款金额不能小于100元", toast());
		type(back, R.id.carBack_gathering, "100");
		tap(back, "提交");
		toasts("车辆回库成功");

		// A second return of the same car is refused by the server because the car is back in
		// stock, and the form stays open.
		CarBackActivity twice = open(CarBackActivity.class, new Intent(home, CarBackActivity.class).putExtra("carid", 104));
		tap(twice, R.id.carBack_date);
		pickDate(2026, 12, 6);
		type(twice, R.id.carBack_gathering, "100");
		type(twice, R.id.carBack_reimburse, "100");
		tap(twice, "提交");
		toasts("该车辆未出库，无法回库");
		assertFalse(twice.isFinishing());
	}
}
