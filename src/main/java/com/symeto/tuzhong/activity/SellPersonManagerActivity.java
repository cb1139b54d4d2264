/*
 * Only inflates the discard_activity_sell_person_manage layout; it sets no listeners, fields or
 * data.
 */
package com.symeto.tuzhong.activity;

import android.app.Activity;
import android.os.Bundle;

import com.symeto.tuzhong.R;

/**
 * 车商下人员管理
 * 
 */
public class SellPersonManagerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discard_activity_sell_person_manage);
	}

}
