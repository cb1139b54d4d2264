/*
 * Routes link taps in the news WebView: news detail links open a separate activity, and every
 * other link loads in the same view.
 */
package com.symeto.tuzhong.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.symeto.tuzhong.activity.NewsDetailActivity;
import com.symeto.tuzhong.util.AppState;

class MessageWebViewClient extends WebViewClient{

	final MessageFragment owner;

	MessageWebViewClient(MessageFragment owner){
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// String.valueOf turns a null baseUrl into "null" rather than throwing. Because both
		// branches return true, the WebView never loads a URL on its own.
		if(url!=null && url.contains(new StringBuilder(String.valueOf(AppState.baseUrl)).append("m=news&id=").toString())){
			NewsDetailActivity.start(owner.getActivity(), url);
		}else{
			view.loadUrl(url);
		}
		return true;
	}

}
