/*
 * City picker that shows a letter-grouped city list with a SideBar for jumping, plus a second list
 * for the chosen entry's sub-cities. Cities are read from the cities field of the UserdCarApp
 * instance, or fetched with CityListRequest when that field is null. The reply reaches
 * handleResponse through onMessage, which stores it on the app and reloads the adapter. Each city
 * becomes a SortMessage, gets a sort letter from its pinyin, and is sorted with
 * SortMessageComparator. onCreate runs initScreenWidth before initViews, because the slide-in
 * animation is built from the screen width.
 */
package com.symeto.tuzhong.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.adapter.CityAdapter2;
import com.symeto.tuzhong.adapter.CitySortAdapter;
import com.symeto.tuzhong.base.BaseActivity;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.CityMessage;
import com.symeto.tuzhong.entity.CitySubMessage;
import com.symeto.tuzhong.entity.SortMessage;
import com.symeto.tuzhong.request.CityListRequest;
import com.symeto.tuzhong.util.PinyinHelper;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.SortMessageComparator;
import com.symeto.tuzhong.util.UserdCarApp;
import com.symeto.tuzhong.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description: 城市选择器的页面
 * @Fields slideAnimation : 用来展示城市的动画
 * @Fields screenWidth : 屏幕的宽度
 */
public class CityActivity extends BaseActivity implements View.OnClickListener {

	private UserdCarApp appInstance;
	private PinyinHelper pinyinHelper;
	private SortMessageComparator sortComparator;

	ListView cityListView;
	CitySortAdapter cityAdapter;
	List<SortMessage> sortedCities;
	CityAdapter2 subCityAdapter;
	List<CitySubMessage> subCities;

	Animation slideAnimation;
	boolean subPanelVisible;
	int selectedCityIndex;

	private LinearLayout backLayout;
	private int screenWidth;

	private SideBar sideBar;
	/** 选中出现的那个Bar的控件 */
	private TextView letterOverlayText;
	ListView subCityListView;

	/**
	 * @param cities
	 * @return List<SortMessage>
	 * @throws
	 * @Title: convertToSortMessages
	 * @Description: 把城市列表转换成为首字母排列的列表
	 */
	private List<SortMessage> convertToSortMessages(List<CityMessage> cities) {
		List<SortMessage> messages = new ArrayList<SortMessage>();
		for (int i = 0; i < cities.size(); i++) {
			SortMessage message = new SortMessage();
			message.setName(cities.get(i).getName());
			message.setId(cities.get(i).getId());
			message.setCity(cities.get(i).getCity());
			String pinyin = pinyinHelper.toPinyin(cities.get(i).getName());
			// 依据汉字转成拼音首字母实现排序功能
			String sortString = pinyin.substring(0, 1).toUpperCase();
			// The two special pinyin strings are checked before the letter test: "quanguo" is
			// filed under "#" and "zhongqingshi" under "C" instead of "Z". Any other pinyin uses
			// its uppercased first letter if that is A to Z, and "#" otherwise.
			if (pinyin.equals("quanguo"))
				message.setSortLetters("#");
			else if (pinyin.equals("zhongqingshi"))
				message.setSortLetters("C");
			// 正则表达式，判断首字母是否是英文字母
			else if (sortString.matches("[A-Z]")) {
				message.setSortLetters(sortString.toUpperCase());
			} else {
				message.setSortLetters("#");
			}
			messages.add(message);
		}
		return messages;
	}

	private void initScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
	}

	/**
	 * @param
	 * @return void
	 * @Title: initViews
	 * @Description: 初始化本页面的控件
	 */
	private void initViews() {
		// The animation moves a view from screenWidth pixels to the right back to its place over
		// 300 ms, and fillAfter keeps it at the end position. On a 1080-pixel-wide screen it
		// starts at an x offset of 1080.
		slideAnimation = new TranslateAnimation(screenWidth, 0, 0, 0);
		slideAnimation.setFillAfter(true);
		slideAnimation.setFillEnabled(true);
		slideAnimation.setDuration(300);
		subCities = new ArrayList<CitySubMessage>();
		appInstance = (UserdCarApp) getApplication();
		pinyinHelper = PinyinHelper.getInstance();
		sortComparator = new SortMessageComparator();
		cityListView = (ListView) findViewById(R.id.cityListview);
		sideBar = (SideBar) findViewById(R.id.cityLetterListView);
		letterOverlayText = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(letterOverlayText);
		backLayout = (LinearLayout) findViewById(R.id.city_back_layout);
		subCityListView = (ListView) findViewById(R.id.subCityLayout);
		backLayout.setOnClickListener(this);
	}

	/**
	 * @param
	 * @return void
	 * @Title: setListeners
	 * @Description: 加载城市列表并监听城市的选项
	 */
	private void setListeners() {
		sideBar.setOnTouchingLetterChangedListener(new CityLetterListener(this));

		// Without cached cities the adapter starts with an empty list, which handleResponse fills
		// through setSortList; with cached cities the sorted list is used at once.
		if (appInstance.cities == null) {
			RequestDispatcher.submit(new CityListRequest(), handler);
			sortedCities = new ArrayList<SortMessage>();
		} else {
			sortedCities = convertToSortMessages(appInstance.cities);
			Collections.sort(sortedCities, sortComparator);
		}

		cityAdapter = new CitySortAdapter(this, sortedCities, 1);
		cityListView.setAdapter(cityAdapter);
		cityListView.setOnItemClickListener(new ProvinceClickListener(this));
		subCityListView.setOnItemClickListener(new CityClickListener(this));
	}

	@Override
	public void onMessage(Message message) {
		BaseRequest request = null;
		// The "无网络连接" string is excluded before the cast, so that message object is never cast to
		// BaseRequest; request stays null in that case.
		if (message.obj != null && !message.obj.equals("无网络连接")) {
			request = (BaseRequest) message.obj;
		}
		switch (message.what) {
		case 0:
			Toast.makeText(CityActivity.this, "您当前的网络不稳定，请重试",
					Toast.LENGTH_LONG).show();
			return;
		case 1:
			handleResponse(request);
			break;

		default:
			break;
		}
	}

	/**
	 * @param request
	 * @return void
	 * @Title: handleResponse
	 * @Description: 处理后台返回的响应
	 */
	private void handleResponse(BaseRequest request) {
		if (request instanceof CityListRequest) {
			// A null city payload leaves the list as it was.
			if (request.getData() != null) {
				appInstance.cities = (List<CityMessage>) request.getData();
				sortedCities = convertToSortMessages(appInstance.cities);
				Collections.sort(sortedCities, sortComparator);
				Log.i("zl", "SourceDateList" + sortedCities.toString());
				cityAdapter.setSortList(sortedCities);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.city_back_layout:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city);
		initScreenWidth();
		initViews();
		setListeners();
	}
}
