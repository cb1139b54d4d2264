/*
 * Shows the sell-car rules page in a WebView. onCreate binds the views, then loadRules builds an
 * encrypted token from the user id and session token and loads the rule URL with a
 * SellCarWebViewClient set. The back bar finishes the activity.
 */
package com.symeto.tuzhong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseActivity;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.CryptoUtil;

import java.net.URLEncoder;

public class SellCarProcessActivity extends BaseActivity implements
		View.OnClickListener {
	private WebView webView;
	private RelativeLayout backLayout;

	/**
	 * The token encrypts "<userid>#<token>", so AppState.userInfo must be set. JavaScript is
	 * enabled before loadUrl. The URL is baseUrl followed directly by "m=rule&id=1&token=...".
	 */
	private void loadRules() {
		String token = URLEncoder.encode(CryptoUtil.encrypt(
				AppState.userInfo.getUserid() + "#" + AppState.token,
				AppState.encryptKey));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new SellCarWebViewClient(this));
		webView.loadUrl(new StringBuilder(String.valueOf(AppState.baseUrl))
				.append("m=rule&id=1&token=").append(token).toString());
	}

	/**
	 * Needs no extras; everything the page needs is read from AppState.
	 */
	public static void launch(Activity activity) {
		Intent i = new Intent(activity, SellCarProcessActivity.class);
		activity.startActivity(i);
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		webView = (WebView) findViewById(R.id.sellcarprocess_webview);
		backLayout = (RelativeLayout) findViewById(R.id.top_back);
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onMessage(Message msg) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sellcar_process);
		initViews();
		// Must follow initViews, which assigns webView.
		loadRules(); // 加载规则
	}

}
