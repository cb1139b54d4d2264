/*
 * Messages screen that switches between two MsgListFragment instances, of types CHAGNE and SYS,
 * kept in one container under the tags "change" and "sys". A fresh start adds only the change
 * list. The sys list is created on the first tap of its tab and is then reused through hide and
 * show. A tab tap acts only when it changes the current tab, which systemTabSelected tracks. On
 * recreation the flag and tab colours are rebuilt from whether the sys fragment is visible, and on
 * restart both lists have their refresh stopped.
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
import com.symeto.tuzhong.fragment.message.MsgListFragment;
import com.symeto.tuzhong.fragment.message.MsgListType;
import com.symeto.tuzhong.util.Syso;

/**
 * Messages screen with a change-message tab and a system-message tab. systemTabSelected is true
 * while the system tab is current.
 */
public class MyMsgActivity extends BaseFragmentActivity implements
		OnClickListener {

	private RelativeLayout backLayout;

	private LinearLayout tabContainer;
	private TextView changeTab;
	private TextView sysTab;
	private boolean systemTabSelected;

	private MsgListFragment changeFragment;
	private MsgListFragment sysFragment;

	public static void start(Activity context) {
		Intent intent = new Intent(context, MyMsgActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Resolved once in initViews and reused every time the two tab labels are restyled.
	 */
	private int selectedColor;
	private int normalColor;

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.message_back);

		tabContainer = (LinearLayout) findViewById(R.id.my_msg_tab_container);
		changeTab = (TextView) findViewById(R.id.my_msg_change_tab);
		sysTab = (TextView) findViewById(R.id.my_msg_sys_tab);

		changeTab.setOnClickListener(this);
		sysTab.setOnClickListener(this);
		backLayout.setOnClickListener(this);

		selectedColor = getResources().getColor(R.color.main);
		normalColor = getResources().getColor(R.color.gray_tab);

	}

	/**
	 * Only called on a fresh start; the new fragment is tagged "change" so that findFragments can
	 * recover it later.
	 */
	private void addChangeFragment() {
		FragmentTransaction trans = getSupportFragmentManager()
				.beginTransaction();
		changeFragment = new MsgListFragment(MsgListType.CHAGNE);
		trans.add(R.id.my_msg_container, changeFragment, "change");
		trans.commit();
	}

	/**
	 * Refreshes both fragment fields from the manager before the caller decides whether to hide,
	 * show or add, so a fragment added in an earlier tap is found rather than added a second time.
	 */
	private FragmentTransaction prepareTransaction() {
		findFragments();
		return getSupportFragmentManager().beginTransaction();
	}

	private void findFragments() {
		FragmentManager fm = getSupportFragmentManager();
		changeFragment = (MsgListFragment) fm.findFragmentByTag("change");
		sysFragment = (MsgListFragment) fm.findFragmentByTag("sys");
	}

	@Override
	public void onMessage(Message msg) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.message_back:
			this.finish();
			break;
		case R.id.my_msg_change_tab:
			// A tap on the tab that is already current does nothing, so repeated taps add no
			// fragments and run no transactions.
			if (systemTabSelected) {
				FragmentTransaction trans = prepareTransaction();
				if (sysFragment != null) {
					trans.hide(sysFragment);
				}
				if (changeFragment == null) {
					trans.add(R.id.my_msg_container,
							new MsgListFragment(MsgListType.CHAGNE), "change");
				} else {
					trans.show(changeFragment);
				}
				trans.commit();
				tabContainer.setBackgroundResource(R.drawable.tab_background_car);
				changeTab.setTextColor(selectedColor);
				sysTab.setTextColor(normalColor);
				systemTabSelected = false;
			}
			break;
		case R.id.my_msg_sys_tab:
			Syso.log("shop_mIsShop:" + systemTabSelected);
			if (!systemTabSelected) {
				FragmentTransaction trans = prepareTransaction();
				if (changeFragment != null) {
					trans.hide(changeFragment);
				}
				if (sysFragment == null) {
					trans.add(R.id.my_msg_container, new MsgListFragment(
							MsgListType.SYS), "sys");
				} else {
					trans.show(sysFragment);
				}
				trans.commit();
				tabContainer.setBackgroundResource(R.drawable.tab_background_shop);
				changeTab.setTextColor(normalColor);
				sysTab.setTextColor(selectedColor);
				systemTabSelected = true;
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_msg);

		initViews();
		// A null bundle means a fresh start. Otherwise the fragments were restored along with the
		// activity, but systemTabSelected starts out false, so it is set here when the sys list is
		// the visible one; otherwise a tap on the change tab would be ignored.
		if (savedInstanceState == null) {
			addChangeFragment();
		} else {
			findFragments();
			if (sysFragment != null && !sysFragment.isHidden()) {
				tabContainer.setBackgroundResource(R.drawable.tab_background_shop);
				changeTab.setTextColor(normalColor);
				sysTab.setTextColor(selectedColor);
				systemTabSelected = true;
			}
		}

	}

	/**
	 * Either field may be null here. Both are reloaded by tag first, so a fragment added in the
	 * last tab tap is included.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		findFragments();
		if (changeFragment != null) {
			changeFragment.stopRefresh();
		}
		if (sysFragment != null) {
			sysFragment.stopRefresh();
		}
	}

}
