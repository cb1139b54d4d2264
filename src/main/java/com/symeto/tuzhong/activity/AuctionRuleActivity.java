/*
 * Shows the auction rules in a WebView. loadRule joins the user id and the session token as
 * "userid#token", encrypts that text with CryptoUtil.useDES using AppState.encryptKey, URL-encodes
 * it and appends it as the token parameter of the rule page URL on AppState.baseUrl. JavaScript is
 * enabled, and page handling is given to AuctionRuleWebViewClient. The back row finishes the
 * screen.
 */
package com.symeto.tuzhong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseActivity;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.CryptoUtil;

import java.net.URLEncoder;

/**
 * 拍卖规则
 *
 */
public class AuctionRuleActivity extends BaseActivity implements OnClickListener {

	private RelativeLayout backLayout;		// 返回
	private WebView webView;				// 规则页面
	
	/**
	 * 使用webview加载规则内容
	 */
	private void loadRule() {
		// AppState.userInfo and AppState.token must be set before this screen opens.
		String originalText = AppState.userInfo.getUserid() + "#"
				+ AppState.token;
		
		originalText = CryptoUtil.useDES(originalText, AppState.encryptKey);// 先加密
		// URL-encoding stops characters that are reserved in URLs from breaking the query string.
		String token = URLEncoder.encode(originalText); 

		webView.getSettings().setJavaScriptEnabled(true); // 支持javascript
		webView.setWebViewClient(new AuctionRuleWebViewClient(this));
		// The parameters are appended straight onto baseUrl, so baseUrl must already end where a
		// query parameter can begin.
		webView.loadUrl(AppState.baseUrl + "m=rule&id=2&token=" + token);
	}
	
	public static void start(Activity activity) {
		Intent intent = new Intent(activity, AuctionRuleActivity.class);
		activity.startActivity(intent);
	}
	
	private void initViews() {
		webView = (WebView) this.findViewById(R.id.auction_rule_web_view);
		
		backLayout = (RelativeLayout) this.findViewById(R.id.back_layout);
		backLayout.setOnClickListener(this);
	}
	
	@Override
	public void onMessage(Message msg) {
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout: // 返回
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auction_rule);
		initViews();
		// loadRule uses webView, so initViews has to run first.
		loadRule();
	}
	
}
