/*
 * Runs a slide-out filter panel. Range bars for mileage and age, a single-choice brand group and a
 * city picker collect values into package-visible fields through separate listener classes. The
 * confirm button copies those values into the FilterChooseMessage given to the constructor, posts
 * it on the default EventBus and closes the sliding menu. onCreateView must look up the views
 * before bindListeners attaches the range listeners, and both bar scales come from
 * AppState.chooseMessage.
 */
package com.symeto.tuzhong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.CityActivity;
import com.symeto.tuzhong.base.BaseFragment;
import com.symeto.tuzhong.entity.EventFilterChooseMessage;
import com.symeto.tuzhong.entity.FilterChooseMessage;
import com.symeto.tuzhong.rangebar.RangeBar;
import com.symeto.tuzhong.util.AppState;

public class FilterFragment2 extends BaseFragment implements View.OnClickListener {

	private RangeBar kilometreBar;
	private RangeBar ageBar;
	/**
	 * These are package-visible so BrandSelectListener can toggle their selected state.
	 */
	TextView ownBrandView, europeBrandView, germanBrandView, americanBrandView,
			japaneseBrandView, koreanBrandView, otherBrandView, anyBrandView;

	private TextView cancelButton;
	TextView brandValueView;
	private TextView cityView;
	
	TextView kilometreRangeView;
	TextView ageRangeView;
	private TextView confirmButton;

	/**
	 * Only the listener classes write these. Until the matching control is used, brandCode stays
	 * null and the int bounds stay 0, which is what confirm then sends.
	 */
	String brandName;
	String brandCode;
	String kilometreMin, kilometreMax;
	String ageMin, ageMax;
    
	int ageStart, ageEnd;
	int kilometreStart, kilometreEnd;
	
	private String[] kilometreValues;
	private String[] ageValues;
	/**
	 * These stay 0 until the city screen returns a result.
	 */
	private int provinceId = 0;
	private int cityId = 0;

	private FilterChooseMessage filter;
	private SlidingMenu slidingMenu;

	private LinearLayout cityLayout;

	/**
	 * The filter object is mutated on each confirm rather than copied, and slidingMenu is toggled
	 * by both buttons.
	 */
	public FilterFragment2(FilterChooseMessage filter, SlidingMenu slidingMenu) {
		
		this.filter = filter;
		this.slidingMenu = slidingMenu;
	}

	private void bindListeners() {

		kilometreBar.setOnRangeBarChangeListener(new KilometreChangeListener(this));
		ageBar.setOnRangeBarChangeListener(new AgeChangeListener(this));
	}

	/**
	 * Uses the first and last entries of each AppState array as the bar ends. For example,
	 * kilometre values running from "0" to "50" give ticks 0 to 50 every 10, and age ticks step by
	 * 1.
	 */
	private void initRangeBars() {
		
		kilometreValues = AppState.chooseMessage.getKilometre();
		ageValues = AppState.chooseMessage.getAge();
		// Without both arrays, the bars keep their layout defaults and no parsing is attempted.
		if (kilometreValues == null || ageValues == null) {
			
			return;
		}
		kilometreBar.setTickStart(Integer.parseInt(kilometreValues[0]));
		kilometreBar.setTickEnd(Integer.parseInt(kilometreValues[kilometreValues.length-1]));
		kilometreBar.setTickInterval(10.f);
		
		ageBar.setTickStart(Integer.parseInt(ageValues[0]));
		ageBar.setTickEnd(Integer.parseInt(ageValues[ageValues.length-1]));
		ageBar.setTickInterval(1.0f);
	}

	private void initViews(View v) {
		
		kilometreBar = (RangeBar) v.findViewById(R.id.kilometre_bar);
		ageBar = (RangeBar) v.findViewById(R.id.age_bar);
		ownBrandView = (TextView) v.findViewById(R.id.brand_own_value);
		europeBrandView = (TextView) v.findViewById(R.id.brand_europe_value);
		germanBrandView = (TextView) v.findViewById(R.id.brand_german_value);
		americanBrandView = (TextView) v
				.findViewById(R.id.brand_american_value);
		japaneseBrandView = (TextView) v
				.findViewById(R.id.brand_japanese_value);
		koreanBrandView = (TextView) v.findViewById(R.id.brand_korean_value);
		otherBrandView = (TextView) v.findViewById(R.id.brand_other_value);
		cancelButton = (TextView) v.findViewById(R.id.btn_cancel);
		brandValueView = (TextView) v.findViewById(R.id.brand_value);
		cityView = (TextView) v.findViewById(R.id.city_value);
		kilometreRangeView = (TextView) v.findViewById(R.id.kilometre_value_range);
		ageRangeView = (TextView) v.findViewById(R.id.age_value_range);
		confirmButton = (TextView) v.findViewById(R.id.btn_confirmButton);
		anyBrandView = (TextView) v.findViewById(R.id.brand_any_value);
		cityLayout = (LinearLayout)v.findViewById(R.id.city_layout);

		// Each brand view gets its own listener, and all of them point at this fragment.
		anyBrandView.setOnClickListener(new BrandSelectListener(this));
		ownBrandView.setOnClickListener(new BrandSelectListener(this));
		europeBrandView.setOnClickListener(new BrandSelectListener(this));
		germanBrandView.setOnClickListener(new BrandSelectListener(this));
		americanBrandView.setOnClickListener(new BrandSelectListener(this));
		japaneseBrandView.setOnClickListener(new BrandSelectListener(this));
		koreanBrandView.setOnClickListener(new BrandSelectListener(this));
		otherBrandView.setOnClickListener(new BrandSelectListener(this));
		cancelButton.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		initRangeBars();
		System.out.println("result1:" + AppState.chooseMessage.getKilometre());
		System.out.println("result2:" + AppState.chooseMessage.getAge());
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.car_filter_fragment2, container,
				false);
		initViews(v);
		bindListeners();
		
		return v;
	}

	@Override
	public void onMessage(Message msg) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request code 2 is the one used when opening CityActivity from the city row.
		switch (requestCode) {

		case 2:
			
			if (data != null) {
				
				// The result carries the city name for display, plus the province and city ids
				// under the keys provinceId and cityid; confirm later sends these as aid and cid.
				String result = data.getExtras().getString("subSearchCityName");
				provinceId = data.getExtras().getInt("provinceId");
				cityId = data.getExtras().getInt("cityid");
				
				cityView.setText(result);
			} else {
				
				// No Intent came back, so the previous ids and city text are kept and only a short
				// toast is shown.
				Toast.makeText(getActivity(), "您没有选择城市", Toast.LENGTH_SHORT).show();
			}
			
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btn_cancel:
			// Cancel closes the menu without touching the shared filter object.
			slidingMenu.toggle();
			break;
		case R.id.btn_confirmButton:
			
			// Confirm writes every collected value into the shared filter, wraps it in an
			// EventFilterChooseMessage and posts it. Subscribers therefore receive the same object
			// this fragment keeps mutating.
			filter.setAid(provinceId);
			filter.setCid(cityId);
			filter.setBrandtype(brandCode);
			filter.setStartage(ageStart);
			filter.setEndage(ageEnd);
			filter.setStartkilometre(kilometreStart);
			filter.setEndstartkilometre(kilometreEnd);
			EventFilterChooseMessage msg = new EventFilterChooseMessage();
			msg.setChoosemessage(filter);
			EventBus.getDefault().post(msg);
			slidingMenu.toggle();
			break;
		case R.id.city_layout:
			startActivityForResult(new Intent(getActivity(), CityActivity.class), 2);
			break;
		default:
			break;
		}
	}
}
