/*
 * Displays the activity_main layout when it is created and holds no state, input handling or
 * requests.
 */
package com.symeto.tuzhong.activity;

import android.app.Activity;
import android.os.Bundle;

import com.symeto.tuzhong.R;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

}
