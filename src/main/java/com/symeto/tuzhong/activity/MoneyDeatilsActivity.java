/*
 * Shows money records in three tabs, each holding a MoneyDetailsFragment built with 1, 2 or 3
 * under the tag recharge, refund or debit. All three share one container. Each is added on its
 * first visit and is only hidden or shown after that. prepareTransaction looks the fragments up by
 * tag before every change, so the fields follow what the FragmentManager actually holds.
 * currentTab blocks a repeat tap on the open tab.
 */
package com.symeto.tuzhong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseFragmentActivity;
import com.symeto.tuzhong.fragment.money.MoneyDetailsFragment;

public class MoneyDeatilsActivity extends BaseFragmentActivity implements OnClickListener {
	private RelativeLayout backButton;
	private LinearLayout tabBar;
	private TextView rechargeTab;
	private TextView withdrawTab;
	private TextView detailsTab;

	/**
	 * Starts as RECHARGE to match the fragment added by addFirstFragment.
	 */
	private TransactionType currentTab = TransactionType.RECHARGE;
	private int normalColor;
	private int selectedColor;
	private MoneyDetailsFragment rechargeFragment;
	private MoneyDetailsFragment refundFragment;
	private MoneyDetailsFragment debitFragment;

	/**
	 * Starts this screen from any Activity, with no extras.
	 */
	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, MoneyDeatilsActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_money_details);
		initViews();
		addFirstFragment();
	}

	private void initViews() {
		backButton = (RelativeLayout) findViewById(R.id.back_layout);
		tabBar = (LinearLayout) findViewById(R.id.tab_bar);
		rechargeTab = (TextView) findViewById(R.id.recharge_tab);
		withdrawTab = (TextView) findViewById(R.id.withdraw_tab);
		detailsTab = (TextView) findViewById(R.id.details_tab);

		backButton.setOnClickListener(this);
		rechargeTab.setOnClickListener(this);
		withdrawTab.setOnClickListener(this);
		detailsTab.setOnClickListener(this);

		// Used as the text colours for unselected and selected tab labels.
		normalColor = getResources().getColor(R.color.gray_text);
		selectedColor = getResources().getColor(R.color.theme_red);
	}

	/**
	 * Shows the recharge fragment if the manager already holds one under "recharge" and hides the
	 * others. Otherwise it adds a new one with argument 1.
	 */
	private void addFirstFragment() {
		FragmentTransaction transaction = prepareTransaction();
		if (rechargeFragment != null) {
			if (refundFragment != null) {
				transaction.hide(refundFragment);
			}
			if (debitFragment != null) {
				transaction.hide(debitFragment);
			}
			transaction.show(rechargeFragment);
		} else {
			rechargeFragment = new MoneyDetailsFragment(1);
			transaction.add(R.id.fragment_layout, rechargeFragment, "recharge");
		}
		transaction.commit();
	}

	/**
	 * Refreshes all three fragment fields from the manager on each call. A null field means that
	 * tab has not been added yet.
	 */
	private FragmentTransaction prepareTransaction() {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		rechargeFragment = (MoneyDetailsFragment) manager.findFragmentByTag("recharge");
		refundFragment = (MoneyDetailsFragment) manager.findFragmentByTag("refund");
		debitFragment = (MoneyDetailsFragment) manager.findFragmentByTag("debit");
		return transaction;
	}

	/**
	 * Left empty because this screen sends no requests of its own.
	 */
	@Override
	public void onMessage(Message msg) {

	}

	@Override
	public void onClick(View v) {
		FragmentTransaction transaction = null;
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.recharge_tab:
			// Skips all work when the tab is already open, which avoids an empty transaction and a
			// colour reset.
			if (currentTab != TransactionType.RECHARGE) {
				transaction = prepareTransaction();
				// The two other fragments, when present, are hidden. The selected one is added
				// under its tag on first visit, otherwise it is shown.
				if (refundFragment != null) {
					transaction.hide(refundFragment);
				}
				if (debitFragment != null) {
					transaction.hide(debitFragment);
				}
				if (rechargeFragment == null) {
					transaction.add(R.id.fragment_layout,
							new MoneyDetailsFragment(1), "recharge");
				} else {
					transaction.show(rechargeFragment);
				}
				transaction.commit();
				// Swaps the tab bar background to the image for the chosen tab and highlights only
				// its label.
				tabBar.setBackgroundResource(R.drawable.my_money_icon1);
				rechargeTab.setTextColor(selectedColor);
				withdrawTab.setTextColor(normalColor);
				detailsTab.setTextColor(normalColor);
				currentTab = TransactionType.RECHARGE;
			}
			break;
		case R.id.withdraw_tab:
			// The withdraw tab maps to REFUND and to the fragment built with 2 under the tag
			// "refund".
			if (currentTab != TransactionType.REFUND) {
				transaction = prepareTransaction();
				if (rechargeFragment != null) {
					transaction.hide(rechargeFragment);
				}
				if (debitFragment != null) {
					transaction.hide(debitFragment);
				}
				if (refundFragment == null) {
					transaction.add(R.id.fragment_layout,
							new MoneyDetailsFragment(2), "refund");
				} else {
					transaction.show(refundFragment);
				}
				transaction.commit();
				tabBar.setBackgroundResource(R.drawable.my_money_icon2);
				rechargeTab.setTextColor(normalColor);
				withdrawTab.setTextColor(selectedColor);
				detailsTab.setTextColor(normalColor);
				currentTab = TransactionType.REFUND;
			}
			break;
		case R.id.details_tab:
			// The details tab maps to DEBIT and to the fragment built with 3 under the tag
			// "debit".
			if (currentTab != TransactionType.DEBIT) {
				transaction = prepareTransaction();
				if (rechargeFragment != null) {
					transaction.hide(rechargeFragment);
				}
				if (refundFragment != null) {
					transaction.hide(refundFragment);
				}
				if (debitFragment == null) {
					transaction.add(R.id.fragment_layout,
							new MoneyDetailsFragment(3), "debit");
				} else {
					transaction.show(debitFragment);
				}
				transaction.commit();
				tabBar.setBackgroundResource(R.drawable.my_money_icon3);
				rechargeTab.setTextColor(normalColor);
				withdrawTab.setTextColor(normalColor);
				detailsTab.setTextColor(selectedColor);
				currentTab = TransactionType.DEBIT;
			}
			break;
		}
	}
}
