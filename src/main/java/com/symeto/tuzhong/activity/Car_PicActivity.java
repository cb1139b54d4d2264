/*
 * Shows the fragment_car_pic layout as a plain Activity with no further behavior.
 */
package com.symeto.tuzhong.activity;

import android.app.Activity;
import android.os.Bundle;

import com.symeto.tuzhong.R;

public class Car_PicActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_car_pic);
	   
	}
}
