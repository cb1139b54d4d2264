/*
 * Opens AllUserActivity from one of five count panels on CusTrackingActivity. It passes a title, a
 * dealtype filter and that panel's count from trackingData. The tapped view's id picks the filter:
 * empty for all clients, or "4", "1", "2" or "3" for the other panels.
 */
package com.symeto.tuzhong.activity;

import android.content.Intent;
import android.view.View;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.util.AppState;

public class ClientCountClickListener implements View.OnClickListener {
	final CusTrackingActivity activity;

	public ClientCountClickListener(CusTrackingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// The intent is built only when the user's isdealer value is 3 or 2, and both branches
		// target the same screen.
		if (AppState.userInfo.getIsdealer() == 3) {
			intent = new Intent(activity.getApplicationContext(),
					AllUserActivity.class);
		} else if (AppState.userInfo.getIsdealer() == 2) {
			intent = new Intent(activity.getApplicationContext(),
					AllUserActivity.class);
		}
		// Each case fills the extras for one panel. A view id that matches none of the five leaves
		// the intent without extras.
		switch (v.getId()) {
		case R.id.allClientLayout:
			intent.putExtra("title", "全部客户");
			intent.putExtra("dealtype", "");
			intent.putExtra("number", activity.trackingData.getAllclient());
			break;
		case R.id.newClientLayout:
			intent.putExtra("title", "新分别待处理客户");
			intent.putExtra("dealtype", "4");
			intent.putExtra("number", activity.trackingData.getNewclient());
			break;
		case R.id.recClientLayout:
			intent.putExtra("title", "已接待客户");
			intent.putExtra("dealtype", "1");
			intent.putExtra("number", activity.trackingData.getRecclient());
			break;
		case R.id.succClientLayout:
			intent.putExtra("title", "已成交客户");
			intent.putExtra("dealtype", "2");
			intent.putExtra("number", activity.trackingData.getSucclient());
			break;
		case R.id.faiClientLayout:
			intent.putExtra("title", "已失败客户");
			intent.putExtra("dealtype", "3");
			intent.putExtra("number", activity.trackingData.getFaiclient());
			break;
		default:
			break;
		}
		activity.startActivity(intent);
	}
}
