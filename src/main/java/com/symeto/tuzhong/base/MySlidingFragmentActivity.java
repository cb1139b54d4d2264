/*
 * Sliding-menu base activity with the same lifecycle as BaseFragmentActivity: its Handler delivers
 * messages to onMessage, it registers with the application in onCreate and unregisters in
 * onDestroy, and each resume records it in AppState. Here the handler is protected rather than
 * public.
 */
package com.symeto.tuzhong.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.UserdCarApp;

public abstract class MySlidingFragmentActivity extends SlidingFragmentActivity {
	public UserdCarApp app;
	protected Handler handler = new SlidingActivityHandler(this);

    public abstract void onMessage(Message msg);
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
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
