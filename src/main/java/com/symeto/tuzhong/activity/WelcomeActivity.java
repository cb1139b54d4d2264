/*
 * Works as the launch splash screen. About 1.5 seconds after creation, and again after each
 * restart, it sends message 0 to a WelcomeHandler built with this activity, and that handler
 * decides what happens next. It also forwards onPause and onResume to JPushInterface.
 */
package com.symeto.tuzhong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseActivity;

/**
 * @类名 : WelcomeActivity
 * @功能 : 应用启动欢迎页
 */
public class WelcomeActivity extends BaseActivity {
    private Handler splashHandler = new WelcomeHandler(this);
 
	private void startSplashTimer() {
		splashHandler.sendEmptyMessageDelayed(0, 1500);
	}
	
    /**
     * 跳转到欢迎界面
     * @param activity
     */
    public static void start(Activity activity) {
    	Intent splash = new Intent(activity, WelcomeActivity.class);
		activity.startActivity(splash);
	}

	@Override
	public void onMessage(Message msg) {
		
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        startSplashTimer();
    }

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Restarting re-arms the timer, so coming back to this screen after it was stopped queues
		// another delayed message.
		startSplashTimer();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}
}
