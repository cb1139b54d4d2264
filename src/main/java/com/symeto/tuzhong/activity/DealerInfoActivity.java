/*
 * Shows one DealerInfoFragment below a top bar whose back area closes the screen. onCreate sets
 * the layout first because both helpers look up ids inside it, then wires the back button and adds
 * the fragment.
 */
package com.symeto.tuzhong.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseFragmentActivity;
import com.symeto.tuzhong.fragment.dealer.DealerInfoFragment;

public class DealerInfoActivity extends BaseFragmentActivity implements OnClickListener {
	private RelativeLayout backLayout;
	private DealerInfoFragment contentFragment;

	private void initBackButton() {
		backLayout = (RelativeLayout) findViewById(R.id.toplayout_back);
		backLayout.setOnClickListener(this);
	}

	/**
	 * The fragment is looked up by tag "change" first, so if the manager already holds one, for
	 * example after the activity is recreated, no second copy is added on top of it.
	 */
	private void addContentFragment() {
		contentFragment = (DealerInfoFragment) getSupportFragmentManager()
				.findFragmentByTag("change");
		if (contentFragment != null) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		contentFragment = new DealerInfoFragment();
		transaction.add(R.id.content_middle, contentFragment, "change");
		transaction.commit();
	}

	@Override
	public void onMessage(Message message) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toplayout_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dealer_info);
		initBackButton();
		addContentFragment();
	}
}
