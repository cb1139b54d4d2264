/*
 * Returning false for every URL makes the WebView load links itself instead of handing them to
 * another application.
 */
package com.symeto.tuzhong.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

	class NewsWebViewClient extends WebViewClient {
	        
	    private final NewsDetailActivity activity;

		NewsWebViewClient(NewsDetailActivity activity) {
			this.activity=activity;
		}

		@Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        return false;
	    }
	}
