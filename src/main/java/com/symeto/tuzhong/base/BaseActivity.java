/*
 * Base for activities that send Handler messages to onMessage and register with the application
 * and ActivityStack while they live. A fresh start registers in onCreate and unregisters in
 * onDestroy. A restore from saved state instead launches GuideActivity with CLEAR_TOP and skips
 * registration, which leaves app null so onDestroy does nothing. Each onResume records the
 * activity in AppState.
 */
package com.symeto.tuzhong.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.symeto.tuzhong.activity.GuideActivity;
import com.symeto.tuzhong.task.ActivityStack;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.UserdCarApp;

@SuppressLint("HandlerLeak")
public abstract class BaseActivity extends Activity{
	public Handler handler = new BaseActivityHandler(this);
	public UserdCarApp app;
	ActivityStack activityTracker;
	
	public abstract void onMessage(Message msg);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			Intent intent = new Intent(this,GuideActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else {
			app = (UserdCarApp) getApplication();
			app.pushActivity(this);
			activityTracker = ActivityStack.getInstance();
			activityTracker.addActivity(this);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(app!=null){
	        activityTracker.removeActivity(this);
			app.popActivity(this);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AppState.setActivity(this);;
	}
}
