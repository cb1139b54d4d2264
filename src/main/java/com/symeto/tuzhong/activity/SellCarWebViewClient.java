/*
 * WebView client for the sell-car process page.
 */
package com.symeto.tuzhong.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SellCarWebViewClient extends WebViewClient {
	final SellCarProcessActivity activity;

	SellCarWebViewClient(SellCarProcessActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false keeps every link loading inside this WebView.
		return false;
	}
}
