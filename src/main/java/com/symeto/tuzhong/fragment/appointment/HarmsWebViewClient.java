/*
 * Watches links tapped on the report page: a link containing baseUrl followed by "aid=" sends a
 * picture request for CarHarmsFragment, and any other link loads in the same view.
 */
package com.symeto.tuzhong.fragment.appointment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.symeto.tuzhong.request.CarHarmsRequest;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.Syso;
import com.symeto.tuzhong.util.AppState;

class HarmsWebViewClient extends WebViewClient {
	
	final CarHarmsFragment fragment;
	
	HarmsWebViewClient(CarHarmsFragment fragment){
		this.fragment = fragment;
	}

	@Override 
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Syso.print("webUrl:"+url);
		// Links carrying an aid load the report pictures instead of navigating.
		if(url!=null && url.contains(AppState.baseUrl+"aid=")){
			String aid = "";
			String key = "aid=";
			// The aid is all text after the first "aid=", for example baseUrl + "aid=7" gives "7".
			int start = url.indexOf(key);
			if(start!=-1){
				aid = url.substring(start+key.length(),url.length());
			}
			Syso.print("aid:"+aid);
			// Integer.valueOf throws NumberFormatException if the aid is not a whole number.
			fragment.selectedIndex = Integer.valueOf(aid);
			RequestDispatcher.dispatch(new CarHarmsRequest(fragment.imageIndex,aid),fragment.handler);
		}else{
			view.loadUrl(url);
		}
		
		// Returning true in both branches keeps the WebView from handling the link itself.
		return true;
    }
}
