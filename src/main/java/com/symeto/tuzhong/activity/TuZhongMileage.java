/*
 * Hosts three MileageFragment pages, one for each CostOperation, in one container and switches
 * between them by tag. onCreate binds the back button and puts the add page in place. Each
 * onTypeSelected call re-reads all three pages through findFragments and commits one transaction
 * that hides two pages and shows or adds the third. New pages get this activity as their type
 * listener, so a selection made inside a page comes back here.
 */
package com.symeto.tuzhong.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseFragmentActivity;
import com.symeto.tuzhong.fragment.mileage.MileageFragment;
import com.symeto.tuzhong.fragment.mileage.OnTypeChangeListener;

public class TuZhongMileage extends BaseFragmentActivity implements
		View.OnClickListener, OnTypeChangeListener {

	private RelativeLayout backButton;
	/**
	 * Lookups of the pages tagged add, cost and change, refreshed before each switch; a null field
	 * means no fragment with that tag exists yet.
	 */
	private MileageFragment addFragment, costFragment, changeFragment;

	private void initBackButton() {
		backButton = (RelativeLayout) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
	}

	private void showDefaultFragment() {
		addFragment = (MileageFragment) getSupportFragmentManager().findFragmentByTag("add");
		// An add page already held under its tag only gets this activity as listener again,
		// because adding it a second time would put two copies in the container.
		if (addFragment != null) {
			addFragment.setTypeListener(this);
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		addFragment = new MileageFragment(CostOperation.ADD);
		addFragment.setTypeListener(this);
		transaction.add(R.id.fragment_container, addFragment, "add");
		transaction.commit();
	}

	/**
	 * Refreshes all three fields from the manager and returns a new transaction that the caller
	 * must commit.
	 */
	private FragmentTransaction findFragments() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		addFragment = (MileageFragment) fragmentManager.findFragmentByTag("add");
		costFragment = (MileageFragment) fragmentManager.findFragmentByTag("cost");
		changeFragment = (MileageFragment) fragmentManager.findFragmentByTag("change");
		return fragmentManager.beginTransaction();
	}

	@Override
	public void onMessage(Message msg) {

	}

	@Override
	public void onTypeSelected(CostOperation operation) {
		// An operation with no case here leaves the transaction null and changes nothing.
		FragmentTransaction transaction = null;
		// Each case hides the other two existing fragments. It then either adds the
		// chosen one under its tag, with this activity as its type listener, or shows
		// it. The tags must match those read in findFragments.
		switch (operation) {
		case ADD:
			transaction = findFragments();
			if (costFragment != null) {
				transaction.hide(costFragment);
			}
			if (changeFragment != null) {
				transaction.hide(changeFragment);
			}
			// A newly created page gets the listener here, while an existing page that is shown
			// keeps the listener it already has.
			if (addFragment == null) {
				addFragment = new MileageFragment(CostOperation.ADD);
				addFragment.setTypeListener(this);
				transaction.add(R.id.fragment_container, addFragment, "add");
			} else {
				transaction.show(addFragment);
			}
			transaction.commit();
			break;
		case COST:
			transaction = findFragments();
			if (addFragment != null) {
				transaction.hide(addFragment);
			}
			if (changeFragment != null) {
				transaction.hide(changeFragment);
			}
			if (costFragment == null) {
				costFragment = new MileageFragment(CostOperation.COST);
				costFragment.setTypeListener(this);
				transaction.add(R.id.fragment_container, costFragment, "cost");
			} else {
				transaction.show(costFragment);
			}
			transaction.commit();
			break;
		case CHANGE:
			transaction = findFragments();
			if (addFragment != null) {
				transaction.hide(addFragment);
			}
			if (costFragment != null) {
				transaction.hide(costFragment);
			}
			if (changeFragment == null) {
				changeFragment = new MileageFragment(CostOperation.CHANGE);
				changeFragment.setTypeListener(this);
				transaction.add(R.id.fragment_container, changeFragment, "change");
			} else {
				transaction.show(changeFragment);
			}
			transaction.commit();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuzhong_mileage);
		initBackButton();
		// Runs after setContentView because its transaction targets R.id.fragment_container in
		// that layout.
		showDefaultFragment();
	}
}
