/*
 * An activity registered as its own click listener, whose onClick does nothing.
 */
package com.symeto.tuzhong.picwall;

import android.app.Activity;
import android.view.View;

public class Main2Activity extends Activity implements View.OnClickListener{

	@Override
	public void onClick(View arg0) {
		
	}
}
