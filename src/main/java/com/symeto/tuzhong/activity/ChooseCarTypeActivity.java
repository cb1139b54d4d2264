/*
 * Lets the user pick a car brand, then a series, then a style grouped by year, or type a custom
 * car name. Brands come from AppState.searchCarList when it is already filled; otherwise a
 * BrandListRequest goes to RequestDispatcher and its reply comes back through onMessage and
 * handleResponse. Brand names become SortMessage rows keyed by the first pinyin letter, are
 * sorted, and are shown beside a SideBar for jumping to a letter. Series and style replies are
 * regrouped by showSeriesGroups and showYearGroups into the lists behind two ExpandableListViews,
 * and currentTab decides which of the two is shown. onCreate must run initService, initViews and
 * setListeners in that order, because the listeners attach to views that initViews looks up.
 */
package com.symeto.tuzhong.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.adapter.CityAdapter;
import com.symeto.tuzhong.adapter.ExpandableStyleAdapter;
import com.symeto.tuzhong.adapter.SortAdapter;
import com.symeto.tuzhong.base.BaseActivity;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.FilterSubBrandMessage;
import com.symeto.tuzhong.entity.SearchCarMessage;
import com.symeto.tuzhong.entity.SortMessage;
import com.symeto.tuzhong.entity.SubSubBrandMessage;
import com.symeto.tuzhong.image.ImageOptions;
import com.symeto.tuzhong.request.BrandListRequest;
import com.symeto.tuzhong.request.SubBrandListRequest;
import com.symeto.tuzhong.request.SubSubBrandTask;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.PinyinHelper;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.SortMessageComparator;
import com.symeto.tuzhong.util.UserdCarApp;
import com.symeto.tuzhong.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * @Description: 选择车辆品牌、车系和车型的页面
 */
public class ChooseCarTypeActivity extends BaseActivity implements
		View.OnClickListener {
	Activity activity;
	/**
	 * Chooses which expandable list a series or style reply reveals: 1 shows the series list and
	 * any other value shows the style list. It starts at 0, and only a click on the series tab
	 * sets it to 1.
	 */
	int currentTab;
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions carDataService;
	private PinyinHelper pinyinHelper;
	SideBar sideBar;
	ProgressBar progressBar;
	private TextView customCarButton;
	String selectedLetter;
	String selectedCarName;
	int firstLetterIndex;
	int secondLetterIndex;
	int thirdLetterIndex;
	private TextView letterOverlayText;
	ImageView brandTabIcon;
	TextView brandTabText;
	TextView seriesTabText;
	LinearLayout seriesTabLayout;
	private LinearLayout backLayout;
	SortAdapter brandAdapter;
	CityAdapter seriesAdapter;
	ExpandableStyleAdapter yearAdapter;
	/**
	 * These two lists back the expandable lists. The same objects are passed to seriesAdapter and
	 * yearAdapter in initViews, so showSeriesGroups and showYearGroups clear and refill them in
	 * place instead of assigning new lists.
	 */
	List<FilterBrandGroup> seriesGroups = new ArrayList<FilterBrandGroup>();
	List<SubBrandGroup> yearGroups = new ArrayList<SubBrandGroup>();
	private HashMap<String, FilterSubBrandMessage> subBrandMap;
	/**
	 * Insertion-ordered, so groups appear in the order their names first occur in the reply.
	 */
	private LinkedHashMap<String, List<FilterSubBrandMessage>> seriesGroupMap = new LinkedHashMap<String, List<FilterSubBrandMessage>>();
	private HashMap<String, List<FilterSubBrandMessage>> subSeriesMap;
	private LinkedHashMap<String, List<SubSubBrandMessage>> yearGroupMap = new LinkedHashMap<String, List<SubSubBrandMessage>>();
	int selectedPosition;

	private List<SortMessage> sortedBrands;
	private List<String> brandIds;
	private List<String> brandNames;
	private SortMessageComparator sortComparator;
	/** 字母排序列表对象 */
	ListView brandListView;
	RelativeLayout brandPanel;
	LinearLayout brandTabLayout;
	ExpandableListView seriesExpandableList;
	private ExpandableListView yearExpandList;
	private Button reloadButton;

	/**
	 * 初始化图片显示选项
	 */
	private void initService() {
		carDataService = ImageOptions.getInstance();
	}

	/**
	 * @param context
	 *            void
	 * @Title: showCustomCarDialog
	 * @Description: 展示输入自定义车辆名称的对话框
	 */
	private void showCustomCarDialog(Context context) {
		View v = LayoutInflater.from(ChooseCarTypeActivity.this).inflate(
				R.layout.activity_input_dialog, null);
		final EditText nameEditText = (EditText) v
				.findViewById(R.id.carCustomerInput);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The dialog can't be cancelled, so it closes only through the confirm or cancel button.
		// The confirm listener is given the EditText so it can read the entered name.
		builder.setCancelable(false);
		builder.setTitle("请输入您的车辆名称");
		builder.setView(v);
		builder.setPositiveButton("确认", new CarNameInputConfirmListener(this,
				nameEditText));
		builder.setNegativeButton("取消", new CarNameInputCancelListener(this));
		builder.show();
	}

	/**
	 * @param
	 * @return void
	 * @Title: initViews
	 * @Description: 初始化本页面的控件
	 */
	private void initViews() {
		activity = this;
		customCarButton = (TextView) findViewById(R.id.doneCustomer);
		customCarButton.setOnClickListener(this);
		brandNames = new ArrayList<String>();
		brandIds = new ArrayList<String>();
		subBrandMap = new HashMap<String, FilterSubBrandMessage>();
		subSeriesMap = new HashMap<String, List<FilterSubBrandMessage>>();
		app = (UserdCarApp) getApplication();
		pinyinHelper = PinyinHelper.getInstance();
		sortComparator = new SortMessageComparator();
		backLayout = (LinearLayout) findViewById(R.id.choose_car_type_back);
		backLayout.setOnClickListener(this);
		sortedBrands = new ArrayList<SortMessage>();
		reloadButton = (Button) findViewById(R.id.reloadButton);
		reloadButton.setOnClickListener(this);
		// 由于数据量大，把Brand放到全局变量中，第一次到这里会获取，第二次会直接使用
		brandListView = (ListView) findViewById(R.id.chooseCarListview);
		// With cached brands, the list is built and sorted here and the reload button is hidden.
		// Otherwise the list starts empty and hidden, the reload button is shown, and
		// handleResponse fills the list when the BrandListRequest reply arrives.
		if (AppState.searchCarList != null) {
			sortedBrands = convertToSortMessages(AppState.searchCarList);
			Collections.sort(sortedBrands, sortComparator);
			reloadButton.setVisibility(View.GONE);
		} else {
			RequestDispatcher.submit(new BrandListRequest(), handler);
			reloadButton.setVisibility(View.VISIBLE);
			brandListView.setVisibility(View.GONE);
		}
		// The adapter is created whichever branch ran, so handleResponse can later hand it the
		// fetched brands through setItems.
		brandAdapter = new SortAdapter(ChooseCarTypeActivity.this, sortedBrands,
				0);
		brandListView.setAdapter(brandAdapter);
		sideBar = (SideBar) findViewById(R.id.chooseCarSidar);
		letterOverlayText = (TextView) findViewById(R.id.dialog);
		// The SideBar is given the overlay TextView that displays the letter being touched.
		sideBar.setTextView(letterOverlayText);
		brandPanel = (RelativeLayout) findViewById(R.id.carListMenu);
		brandTabLayout = (LinearLayout) findViewById(R.id.brand_tab);
		brandTabIcon = (ImageView) findViewById(R.id.brand_indicator);
		brandTabText = (TextView) findViewById(R.id.brand_tab_text);
		brandTabLayout.setOnClickListener(this);
		seriesTabLayout = (LinearLayout) findViewById(R.id.series_tab);
		seriesTabText = (TextView) findViewById(R.id.series_tab_text);
		seriesTabLayout.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.car_series_loading);
		progressBar.setIndeterminate(false);
		seriesExpandableList = (ExpandableListView) findViewById(R.id.car_series_list);
		seriesAdapter = new CityAdapter(ChooseCarTypeActivity.this, seriesGroups);
		yearAdapter = new ExpandableStyleAdapter(ChooseCarTypeActivity.this,
				yearGroups);
		seriesExpandableList.setAdapter(seriesAdapter);
		// 去除愚蠢的默认的indicator
		seriesExpandableList.setGroupIndicator(null);
		seriesExpandableList
				.setOnChildClickListener(new CarBrandChildClickListener(this));

		yearExpandList = (ExpandableListView) findViewById(R.id.car_option_list);
		yearExpandList.setAdapter(yearAdapter);
		// 去除愚蠢的默认的indicator
		yearExpandList.setGroupIndicator(null);
		yearExpandList
				.setOnChildClickListener(new CarStyleChildClickListener(this));
	}

	/**
	 * @param brands
	 * @return List<SortMessage>
	 * @throws
	 * @Title: convertToSortMessages
	 * @Description: 把车系品牌列表转换成为首字母排列的列表
	 * @参数以及返回值
	 */
	private List<SortMessage> convertToSortMessages(
			List<SearchCarMessage> brands) {
		List<SortMessage> messages = new ArrayList<SortMessage>();
		for (int i = 0; i < brands.size(); i++) {
			SortMessage message = new SortMessage();
			message.setName(brands.get(i).getB_name());
			message.setImageUrl(brands.get(i).getPic());
			message.setId(brands.get(i).getB_id());
			// 依据汉字转成拼音首字母实现排序功能
			if (brands.get(i).getB_name() == null
					|| brands.get(i).getB_name().equals(""))
				;
			else {
				String pinyin = pinyinHelper.toPinyin(brands.get(i).getB_name());
				// Only the first character of the pinyin counts. Pinyin starting with "b" gives
				// "B", while pinyin starting with a digit or symbol fails the [A-Z] test and gets
				// "#".
				String sortString = pinyin.substring(0, 1).toUpperCase();
				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					message.setSortLetters(sortString.toUpperCase());
				} else {
					message.setSortLetters("#");
				}
			}
			messages.add(message);
		}
		return messages;
	}

	/**
	 * @param
	 * @return void
	 * @Title: setListeners
	 * @Description: 设置本页面的监听器
	 */
	private void setListeners() {
		sideBar.setOnTouchingLetterChangedListener(new CarBrandLetterListener(
				this));
		brandListView.setOnItemClickListener(new CarSortItemClickListener(this));
	}

	@Override
	public void onMessage(Message message) {
		BaseRequest request = null;
		// A non-null obj is cast to BaseRequest; a null obj leaves request null.
		if (message.obj != null) {
			request = (BaseRequest) message.obj;
		}
		switch (message.what) {
		// 显示错误信息
		case 0:
			Toast.makeText(ChooseCarTypeActivity.this, "您当前的网络不稳定，请重试",
					Toast.LENGTH_LONG).show();
			return;
		// 处理网络返回的响应
		case 1:
			handleResponse(request);
			break;

		default:
			break;
		}
	}

	/**
	 * 响应网络返回的数据
	 * 
	 * @param request
	 * @return void
	 */
	public void handleResponse(BaseRequest request) {
		// The SubBrandListRequest and SubSubBrandTask branches both hide the spinner and use
		// currentTab to choose which list stays visible before regrouping their data.
		if (request instanceof SubBrandListRequest) {
			List<FilterSubBrandMessage> subBrands = (List<FilterSubBrandMessage>) request
					.getData();
			progressBar.setVisibility(View.GONE);
			if (currentTab == 1) {
				seriesExpandableList.setVisibility(View.VISIBLE);
				yearExpandList.setVisibility(View.GONE);
			} else {
				yearExpandList.setVisibility(View.VISIBLE);
				seriesExpandableList.setVisibility(View.GONE);
			}

			showSeriesGroups(subBrands);
		}
		// 直接返回了一个品牌列表
		else if (request instanceof BrandListRequest) {
			// A null brand payload changes nothing, so the list stays hidden and the reload button
			// stays visible for another try.
			if (request.getData() != null) {
				// Storing the brands on AppState lets a later visit to this screen skip the
				// request, since initViews checks this field first.
				AppState.searchCarList = (List<SearchCarMessage>) request
						.getData();
				sortedBrands = convertToSortMessages(AppState.searchCarList);
				Collections.sort(sortedBrands, sortComparator);
				brandAdapter.setItems(sortedBrands);
				reloadButton.setVisibility(View.GONE);
				brandListView.setVisibility(View.VISIBLE);
			}
		} else if (request instanceof SubSubBrandTask) {
			List<SubSubBrandMessage> subSubBrands = (List<SubSubBrandMessage>) request
					.getData();
			progressBar.setVisibility(View.GONE);
			if (currentTab == 1) {
				seriesExpandableList.setVisibility(View.VISIBLE);
				yearExpandList.setVisibility(View.GONE);
			} else {
				yearExpandList.setVisibility(View.VISIBLE);
				seriesExpandableList.setVisibility(View.GONE);
			}
			showYearGroups(subSubBrands);
		}
	}

	/**
	 * @param list
	 *            void
	 * @Title: showSeriesGroups
	 * @Description: 选择车系的车型信息的整理
	 */
	public void showSeriesGroups(List<FilterSubBrandMessage> list) {
		// 先把Group整理出来
		seriesGroups.clear();
		seriesGroupMap.clear();
		// This first loop only collects the distinct group names in first-seen order; for names
		// [A, B, A] the keys are A, then B.
		for (FilterSubBrandMessage message : list) {
			seriesGroupMap.put(message.getSeries_groupname(),
					new ArrayList<FilterSubBrandMessage>());
		}

		for (FilterSubBrandMessage message : list) {
			seriesGroupMap.get(message.getSeries_groupname()).add(message);
		}

		for (String g : seriesGroupMap.keySet()) {
			FilterBrandGroup carBrandGroup = new FilterBrandGroup();
			carBrandGroup.brandName = g;
			carBrandGroup.subBrands = new ArrayList<FilterSubBrandMessage>();
			seriesGroups.add(carBrandGroup);
		}

		// Each message is appended to every group whose name equals its group name. With [A, B,
		// A], group A holds items 1 and 3 and group B holds item 2, each in reply order.
		for (FilterSubBrandMessage message : list) {
			for (int i = 0; i < seriesGroups.size(); i++) {
				if (seriesGroups.get(i).brandName.equals(message
						.getSeries_groupname())) {
					seriesGroups.get(i).subBrands.add(message);
				}
			}
		}

		// After the adapter is notified, every group is expanded so all series show without a tap.
		seriesAdapter.notifyDataSetChanged();
		int count = seriesAdapter.getGroupCount();
		for (int i = 0; i < count; i++) {
			seriesExpandableList.expandGroup(i);
		}
	}

	/**
	 * @param list
	 *            void
	 * @Title: showYearGroups
	 * @Description: 数据的排序，依照年款以及车型分开
	 */
	public void showYearGroups(List<SubSubBrandMessage> list) {
		// 先把Group整理出来
		yearGroups.clear();
		yearGroupMap.clear();
		// Same grouping as showSeriesGroups, keyed by style year: years appear in first-seen
		// order, each group keeps its styles in reply order, and all groups are then expanded.
		for (SubSubBrandMessage message : list) {
			yearGroupMap.put(message.getStyles_year(),
					new ArrayList<SubSubBrandMessage>());
		}

		for (SubSubBrandMessage message : list) {
			yearGroupMap.get(message.getStyles_year()).add(message);
		}

		for (String g : yearGroupMap.keySet()) {
			SubBrandGroup carYearGroup = new SubBrandGroup();
			carYearGroup.brandName = g;
			carYearGroup.styles = new ArrayList<SubSubBrandMessage>();
			yearGroups.add(carYearGroup);
		}

		for (SubSubBrandMessage message : list) {
			for (int i = 0; i < yearGroups.size(); i++) {
				if (yearGroups.get(i).brandName.equals(message
						.getStyles_year())) {
					yearGroups.get(i).styles.add(message);
				}
			}
		}

		yearAdapter.notifyDataSetChanged();
		int count = yearAdapter.getGroupCount();
		for (int i = 0; i < count; i++) {
			yearExpandList.expandGroup(i);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.choose_car_type_back:
			finish();
			break;
		case R.id.brand_tab:
			// The brand tab shows the brand list and sidebar and hides the series and style panel.
			// It resets selectedPosition but leaves currentTab unchanged.
			selectedPosition = 0;
			brandListView.setVisibility(View.VISIBLE);
			sideBar.setVisibility(View.VISIBLE);
			brandPanel.setVisibility(View.GONE);
			break;
		case R.id.series_tab:
			// The series tab hides the brand list and sidebar, opens the panel on the series list,
			// and hides the series tab itself.
			currentTab = 1;
			brandListView.setVisibility(View.GONE);
			sideBar.setVisibility(View.GONE);
			brandPanel.setVisibility(View.VISIBLE);
			yearExpandList.setVisibility(View.GONE);
			seriesExpandableList.setVisibility(View.VISIBLE);
			seriesTabLayout.setVisibility(View.GONE);
			break;
		case R.id.doneCustomer:
			showCustomCarDialog(this);
			break;
		case R.id.reloadButton:
			// Retries the brand download. The reply goes through onMessage to handleResponse,
			// which hides this button once brands arrive.
			RequestDispatcher.submit(new BrandListRequest(), handler);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_car_type);
		// setListeners dereferences sideBar and brandListView, which only initViews assigns, so
		// this order must be kept.
		initService();
		initViews();
		setListeners();
	}
}
