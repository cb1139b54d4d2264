/*
 * Shows buy and sell trade lists as two tabs in one container. The buy list (a FilterListFragment2
 * tagged "buycar") is added when the screen is built. The sell list (a FilterFragment tagged
 * "sellcar") is added on the first sell click. Each click finds both fragments by tag, hides them,
 * then shows or adds the chosen one and recolors the tab bar.
 */
package com.symeto.tuzhong.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseFragmentActivity;
import com.symeto.tuzhong.entity.FilterChooseMessage;
import com.symeto.tuzhong.fragment.FilterFragment;
import com.symeto.tuzhong.fragment.FilterListFragment2;

/**
 * 交易管理界面
 * 
 */
public class DealManangerActivity extends BaseFragmentActivity implements
		OnClickListener {
	private ImageView backButton;

	private TextView buyTab, sellTab;
	private LinearLayout tabLayout;
	private FilterFragment sellFragment;
	private FilterListFragment2 buyFragment;
	private FilterChooseMessage filter;

	@Override
	public void onMessage(Message msg) {

	}

	private void initViews() {

		backButton = (ImageView) findViewById(R.id.back_btn);

		tabLayout = (LinearLayout) findViewById(R.id.tab_layout);
		buyTab = (TextView) findViewById(R.id.tab_buy);
		sellTab = (TextView) findViewById(R.id.tab_sell);

		// onClick overwrites this field with the tag lookup before any use, and the fragment
		// actually added below is a separate instance.
		buyFragment = new FilterListFragment2(filter, null, this);
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// Adding only when no "buycar" fragment exists keeps recreation from stacking a second
		// copy. The commit runs even when nothing was added.
		if (manager.findFragmentByTag("buycar") == null) {
			transaction.add(R.id.fragmaent_container, new FilterListFragment2(filter,
					null, this), "buycar");
		}
		transaction.commit();

		buyTab.setOnClickListener(this);
		sellTab.setOnClickListener(this);

		backButton.setOnClickListener(this);

	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		// Every click, including back, first hides both existing fragments. The chosen tab
		// then adds its fragment or shows it. The transaction is committed once at the end.
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// The tag lookups refresh both fields on every click, so a fragment added by an earlier
		// commit is found.
		buyFragment = (FilterListFragment2) manager.findFragmentByTag("buycar");
		sellFragment = (FilterFragment) manager.findFragmentByTag("sellcar");

		if (buyFragment != null) {
			transaction.hide(buyFragment);
		}
		if (sellFragment != null) {
			transaction.hide(sellFragment);
		}

		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.tab_buy:
			// Example: clicking the buy tab while it is already visible hides and then shows it in
			// the same transaction, so it stays visible.
			if (buyFragment == null) {
				transaction.add(R.id.fragmaent_container,
						new FilterListFragment2(filter, null, this), "buycar");
			} else {
				transaction.show(buyFragment);
			}
			tabLayout.setBackground(getResources().getDrawable(
					R.drawable.tab_layout_bg_buycar));
			sellTab.setTextColor(getResources().getColor(
					R.color.home_tab_text_unselected));
			buyTab.setTextColor(getResources().getColor(
					R.color.home_tab_text_selected));
			break;
		case R.id.tab_sell:
			if (sellFragment == null) {
				transaction.add(R.id.fragmaent_container, new FilterFragment(),
						"sellcar");
			} else {
				transaction.show(sellFragment);
			}
			tabLayout.setBackground(getResources().getDrawable(
					R.drawable.tab_layout_bg_selled));
			buyTab.setTextColor(getResources().getColor(
					R.color.home_tab_text_unselected));
			sellTab.setTextColor(getResources().getColor(
					R.color.home_tab_text_selected));
			break;

		}
		// A single commit applies the hides together with the chosen show or add.
		transaction.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up views and adds into
		// R.id.fragmaent_container.
		setContentView(R.layout.deal_manager_activity);
		initViews();
	}

}
