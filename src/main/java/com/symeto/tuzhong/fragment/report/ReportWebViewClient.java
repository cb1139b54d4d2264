/*
 * Passes every link the report page tries to open to the owning fragment's handleUrl, whose true
 * result keeps the WebView from loading it.
 */
package com.symeto.tuzhong.fragment.report;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ReportWebViewClient extends WebViewClient {

	final ReportFragment owner;

	ReportWebViewClient(ReportFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return owner.handleUrl(view, url);
	}
}
