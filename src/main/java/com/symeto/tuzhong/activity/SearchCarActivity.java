/*
 * Search screen for car brands. initViews turns AppState.searchCarList into brand entries, each
 * tagged with the upper-case first letter of its pinyin, sorts them with SortMessageComparator and
 * shows them through SortAdapter2. filterByKeyword narrows the list to names that contain the
 * keyword or whose pinyin starts with it. The search button copies the keyword into filterMessage,
 * passes it to FilterTabsFragment.applyFilter, hides the list and shows the result container,
 * which showSearchFragment fills with a new FilterTabsFragment. onCreate creates filterMessage
 * before initViews and attaches the fragment last.
 */
package com.symeto.tuzhong.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.adapter.SortAdapter2;
import com.symeto.tuzhong.base.BaseFragmentActivity;
import com.symeto.tuzhong.entity.FilterChooseMessage;
import com.symeto.tuzhong.entity.SortMessage;
import com.symeto.tuzhong.fragment.FilterTabsFragment;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.PinyinHelper;
import com.symeto.tuzhong.util.SortMessageComparator;
import com.symeto.tuzhong.util.UserdCarApp;
import com.symeto.tuzhong.view.ClearEditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 用于搜索界面
 */
public class SearchCarActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private TextView searchButton;
	ClearEditText searchInput;
	ListView resultList;
	private SortAdapter2 adapter;
	private TextView cancelButton;
	private SortMessageComparator comparator;
	private List<SortMessage> allSortItems;
	/**
	 * Last searched text, with its spaces already replaced by "+".
	 */
	String keyword;
	private FilterTabsFragment searchResultFragment;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	FrameLayout resultContainer;
	FilterChooseMessage filterMessage;
	/**
	 * Reused result list for filterByKeyword; it is cleared on each call and then passed to the
	 * adapter.
	 */
	List<SortMessage> filteredList;
	private PinyinHelper pinyinHelper;

	@SuppressLint("DefaultLocale")
	private List<SortMessage> buildSortList(String[] date) {
		List<SortMessage> mSortList = new ArrayList<SortMessage>();

		for (int i = 0; i < date.length; i++) {
			SortMessage sortModel = new SortMessage();
			sortModel.setName(date[i]);
			String pinyin = pinyinHelper.getPinyin(date[i]);
			Log.i("zl", pinyin);
			String sortString = pinyin.substring(0, 1).toUpperCase();

			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}
			mSortList.add(sortModel);
		}
		return mSortList;
	}

	/**
	 * Matches by a plain substring of the name or by a pinyin prefix, then sorts; an empty keyword
	 * leaves the list empty, so the adapter shows nothing.
	 */
	final void filterByKeyword(String keyword) {
		filteredList.clear();

		if (!TextUtils.isEmpty(keyword)) {
			filteredList.clear();
			for (SortMessage sortModel : allSortItems) {
				String name = sortModel.getName();
				if (name.indexOf(keyword.toString()) != -1
						|| pinyinHelper.getPinyin(name).startsWith(
								keyword.toString())) {
					filteredList.add(sortModel);
				}
			}
		}
		Collections.sort(filteredList, comparator);
		if (filteredList != null) {
			adapter.updateList(filteredList, false);

		}
	}

	/**
	 * 初始化视图和变量
	 */
	private void initViews() {
		// app is an inherited field and is set before anything else here.
		app = (UserdCarApp) getApplication();
		pinyinHelper = PinyinHelper.getInstance();
		filteredList = new ArrayList<SortMessage>();
		resultContainer = (FrameLayout) findViewById(R.id.container_fragment_search_result);
		comparator = new SortMessageComparator();
		allSortItems = new ArrayList<SortMessage>();
		searchInput = (ClearEditText) findViewById(R.id.search_keyword);
		searchButton = (TextView) findViewById(R.id.search_button);
		resultList = (ListView) findViewById(R.id.search_sort_item);
		cancelButton = (TextView) findViewById(R.id.cancel);
		searchButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		adapter = new SortAdapter2(SearchCarActivity.this, allSortItems);
		resultList.setAdapter(adapter);
		// 汽车品牌名称
		if (AppState.searchCarList != null) {
			String[] allCarBrands = new String[AppState.searchCarList.size()];
			// Appending through StringBuilder turns a null brand name into the text "null" rather
			// than a null entry.
			for (int i = 0; i < AppState.searchCarList.size(); i++) {
				allCarBrands[i] = new StringBuilder().append(
						AppState.searchCarList.get(i).getB_name()).toString();
			}
			allSortItems = buildSortList(allCarBrands);
		}
		// 根据a-z进行排序源数据
		Collections.sort(allSortItems, comparator);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
		resultList.setOnItemClickListener(new SearchSortItemClickListener(this));
	}

	@Override
	public void onMessage(Message msg) {
	}

	/**
	 * Replaces whatever the result container holds under the tag "searchCar" and commits at once;
	 * each call builds a new fragment.
	 */
	public void showSearchFragment() {
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager
				.beginTransaction();
		searchResultFragment = new FilterTabsFragment();
		fragmentTransaction.replace(
				R.id.container_fragment_search_result,
				searchResultFragment, "searchCar");
		fragmentTransaction.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			finish();
			break;
		case R.id.search_button:
			System.out.println("点击事件");
			// 清除输入框的焦点
			searchInput.clearFocus();
			// An empty field only shows a toast; nothing is sent and the views stay as they are.
			if (searchInput.getText().length() == 0) {
				Toast.makeText(SearchCarActivity.this, "请输入搜索关键字",
						Toast.LENGTH_SHORT).show();
			} else {
				keyword = searchInput.getText().toString();
				try {
					// URLEncoder turns a space into "+", so "a b" becomes "a+b" before it goes
					// into filterMessage.
					keyword = keyword.replace(" ",
							URLEncoder.encode(" ", "utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				resultList.setVisibility(View.GONE);
				resultContainer.setVisibility(View.VISIBLE);
				filterMessage.setKeywords(keyword);
				// applyFilter is static, so it is called on the class, not on
				// searchResultFragment.
				FilterTabsFragment.applyFilter(filterMessage);
				searchInput.clearFocus();

			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_car);
		// A search click writes into filterMessage, so it is created before the views and
		// listeners.
		filterMessage = new FilterChooseMessage();
		initViews();
		showSearchFragment();
	}
}
