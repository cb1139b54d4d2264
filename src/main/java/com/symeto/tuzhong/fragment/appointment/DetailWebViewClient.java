/*
 * Keeps every link tapped on the car detail page inside the same WebView by loading it there and
 * reporting the load as handled.
 */
package com.symeto.tuzhong.fragment.appointment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient extends WebViewClient {
	
	final CarDetailFragment fragment;
	
	DetailWebViewClient(CarDetailFragment fragment){
		this.fragment = fragment;
	}
	
	@Override 
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
