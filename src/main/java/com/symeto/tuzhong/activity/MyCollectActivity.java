/*
 * Shows a two-tab collection screen: one tab holds a PersonalRecordController list and the other
 * holds a ShopListFragment. Both sit in the same container and are found again by the tags "car"
 * and "shop". onCreate adds the car list unless the fragment manager already holds one under that
 * tag, so the car tab is what opens first. Each tab tap looks up both fragments by tag, hides
 * whichever exist, then shows or adds the chosen one and restyles the tab strip, all in one
 * transaction.
 */
package com.symeto.tuzhong.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseFragmentActivity;
import com.symeto.tuzhong.entity.FilterChooseMessage;
import com.symeto.tuzhong.fragment.collection.ShopListFragment;
import com.symeto.tuzhong.list.PersonalRecordController;

public class MyCollectActivity extends BaseFragmentActivity implements
		OnClickListener {

	/**
	 * Created once in initViews and passed to every PersonalRecordController this activity builds,
	 * so initViews must run before any car list is created.
	 */
	private FilterChooseMessage filterMessage;

	private LinearLayout tabLayout;

	private TextView carTab;
	private TextView shopTab;

	private PersonalRecordController carFragment;
	private ShopListFragment shopFragment;

	private void initViews() {
		filterMessage = new FilterChooseMessage();
		tabLayout = (LinearLayout) findViewById(R.id.my_collect_layout);
		carTab = (TextView) findViewById(R.id.tab_car_source);
		shopTab = (TextView) findViewById(R.id.tab_auto_shop);
		carTab.setOnClickListener(this);
		shopTab.setOnClickListener(this);
	}

	@Override
	public void onMessage(Message msg) {

	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction trans = fragmentManager.beginTransaction();
		// Both fields are reloaded by tag on each tap because a fragment added by an earlier tap
		// can only be reached through its tag.
		carFragment = (PersonalRecordController) fragmentManager
				.findFragmentByTag("car");
		shopFragment = (ShopListFragment) fragmentManager
				.findFragmentByTag("shop");
		// Hiding both fragments first means only the tapped tab's fragment is visible once the
		// transaction commits, whichever one was showing before.
		if (carFragment != null) {
			trans.hide(carFragment);
		}
		if (shopFragment != null) {
			trans.hide(shopFragment);
		}

		switch (v.getId()) {
		case R.id.tab_car_source:
			tabLayout.setBackground(getResources().getDrawable(
					R.drawable.tab_background_car));
			carTab.setTextColor(getResources().getColor(
					R.color.tab_background_sel));
			shopTab.setTextColor(getResources().getColor(
					R.color.tab_background_nor));
			if (carFragment == null) {
				trans.add(R.id.my_collect_container,
						new PersonalRecordController(filterMessage, null, this),
						"car");
			} else {
				trans.show(carFragment);
			}
			break;
		case R.id.tab_auto_shop:
			tabLayout.setBackground(getResources().getDrawable(
					R.drawable.tab_background_shop));
			carTab.setTextColor(getResources().getColor(
					R.color.tab_background_nor));
			shopTab.setTextColor(getResources().getColor(
					R.color.tab_background_sel));
			if (shopFragment == null) {
				trans.add(R.id.my_collect_container,
						new ShopListFragment(), "shop");
			} else {
				trans.show(shopFragment);
			}
			break;

		default:
			break;
		}
		trans.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collect);
		initViews();
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		carFragment = (PersonalRecordController) fragmentManager
				.findFragmentByTag("car");
		// A fragment restored after recreation is still kept under "car", so this lookup stops a
		// second car list from being stacked in the container.
		if (carFragment == null) {
			carFragment = new PersonalRecordController(filterMessage, null,
					this);
			transaction.add(R.id.my_collect_container, carFragment, "car");
		}
		transaction.commit();
	}

}
