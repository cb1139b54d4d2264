/*
 * Full-screen web page viewer. start puts a URL in the "url" extra; onCreate reads it, binds the
 * views, and loads the page in a WebView with JavaScript enabled and a NewsWebViewClient attached.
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

public class NewsDetailActivity extends BaseActivity implements OnClickListener {

	private WebView webView;

	private RelativeLayout backLayout;

	private String url;

	/**
	 * Reads the extra that start stores under the same "url" key.
	 */
	private void readUrl() {
		url = getIntent().getExtras().getString("url");
	}

	public static void start(Activity activity, String url) {
		Intent intent = new Intent(activity, NewsDetailActivity.class);
		intent.putExtra("url", url);
		activity.startActivity(intent);
	}

	private void initWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new NewsWebViewClient(this));
		webView.loadUrl(url);
	}

	private void initViews() {
		webView = (WebView) findViewById(R.id.news_detail_web);
		backLayout = (RelativeLayout) findViewById(R.id.message_back);

		backLayout.setOnClickListener(this);
	}

	@Override
	public void onMessage(Message msg) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.message_back:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);

		// The order matters: readUrl fills url and initViews binds webView before initWebView uses
		// both.
		readUrl();
		initViews();
		initWebView();
	}

}
