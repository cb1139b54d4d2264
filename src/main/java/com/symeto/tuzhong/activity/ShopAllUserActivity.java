/*
 * Shows the layout_min_all_the_user layout only; onMessage is empty, so handler messages are
 * ignored.
 */
package com.symeto.tuzhong.activity;

import android.os.Bundle;
import android.os.Message;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseActivity;

public class ShopAllUserActivity extends BaseActivity {

	@Override
	public void onMessage(Message msg) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_min_all_the_user);
	}

}
