/*
 * Base FragmentActivity that sends Handler messages to onMessage, registers with the application
 * from onCreate to onDestroy, and records itself in AppState on each resume. Unlike BaseActivity,
 * it registers even when restored from saved state and does not use ActivityStack.
 */
package com.symeto.tuzhong.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.UserdCarApp;

public abstract class BaseFragmentActivity extends FragmentActivity{
	public Handler handler = new BaseFragmentActivityHandler(this);
	public UserdCarApp app;
	
	public abstract void onMessage(Message msg);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (UserdCarApp) getApplication();
		app.pushActivity(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(app!=null){
			app.popActivity(this);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AppState.setActivity(this);;
	}
}
