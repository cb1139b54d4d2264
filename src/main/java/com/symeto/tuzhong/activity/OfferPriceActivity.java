/*
 * Offer price record screen: a single OfferPriceController list sits in a container, with two tabs
 * that re-sort it. initViews adds the list with record type 1. Each tab tap restyles the tab
 * strip, sets the type (1 for the price tab, 2 for the time tab) and calls onRefresh on that same
 * fragment instance rather than swapping fragments. The back button closes the screen.
 */
package com.symeto.tuzhong.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.adapter.OfferRecordAdapter;
import com.symeto.tuzhong.base.BaseFragmentActivity;
import com.symeto.tuzhong.entity.OfferPriceRecordEntity;
import com.symeto.tuzhong.list.OfferPriceController;

import java.util.ArrayList;
import java.util.List;

public class OfferPriceActivity extends BaseFragmentActivity implements
		OnClickListener {

	private ImageView backButton;
	private TextView sortByPriceTab;
	private TextView sortByTimeTab;

	private LinearLayout tabBackground;

	/**
	 * The only list fragment; both tabs reuse it, so its record type alone decides which ordering
	 * is shown.
	 */
	private OfferPriceController recordFragment;

	private List<OfferPriceRecordEntity> records;

	public OfferPriceActivity() {
		records = new ArrayList<OfferPriceRecordEntity>();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.offer_price_back);
		sortByPriceTab = (TextView) findViewById(R.id.offer_price_by_price_tab);
		sortByTimeTab = (TextView) findViewById(R.id.offer_price_by_time_tab);
		tabBackground = (LinearLayout) findViewById(R.id.offer_price_tab_background);
		FragmentTransaction trans = this.getSupportFragmentManager()
				.beginTransaction();
		// Starts with type 1, the same value the price tab sets when tapped.
		recordFragment = new OfferPriceController(new OfferRecordAdapter(this),
				1);
		trans.add(R.id.offer_price_content_layout, recordFragment);
		trans.commit();

		backButton.setOnClickListener(this);
		sortByPriceTab.setOnClickListener(this);
		sortByTimeTab.setOnClickListener(this);
	}

	@Override
	public void onMessage(Message msg) {

	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.offer_price_back:
			this.finish();
			break;
		case R.id.offer_price_by_price_tab:
			tabBackground.setBackground(getResources().getDrawable(
					R.drawable.tab_background_car));
			sortByTimeTab.setTextColor(getResources().getColor(
					R.color.tab_background_nor));
			sortByPriceTab.setTextColor(getResources().getColor(
					R.color.tab_background_sel));
			// The type is set before onRefresh so the reload uses the new ordering.
			recordFragment.setRecordType(1);
			recordFragment.onRefresh();
			break;
		case R.id.offer_price_by_time_tab:
			tabBackground.setBackground(getResources().getDrawable(
					R.drawable.tab_background_shop));
			sortByPriceTab.setTextColor(getResources().getColor(
					R.color.tab_background_nor));
			sortByTimeTab.setTextColor(getResources().getColor(
					R.color.tab_background_sel));
			// Type 2 is the value for the time tab; tapping a tab that is already current
			// refreshes again, since the type is not compared first.
			recordFragment.setRecordType(2);
			recordFragment.onRefresh();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offer_price_record);
		initViews();
	}

}
