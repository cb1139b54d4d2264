/*
 * Shows a server news page in a WebView above a message row with an unread-alert icon. The page
 * URL carries a token built from the user id and AppState.token, encrypted with
 * AppState.encryptKey and URL-encoded, and MessageWebViewClient decides where tapped links open.
 * The icon starts from AppState.userInfo and then follows MsgEvent posts over EventBus; tapping
 * the row opens MyMsgActivity.
 */
package com.symeto.tuzhong.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.MyMsgActivity;
import com.symeto.tuzhong.base.BaseFragment;
import com.symeto.tuzhong.fragment.message.MsgEvent;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.CryptoUtil;

import java.net.URLEncoder;

import de.greenrobot.event.EventBus;

public class MessageFragment extends BaseFragment implements View.OnClickListener{

	private WebView webView;
	private ImageView messageIcon;
	private RelativeLayout messageRow;

	private void registerEventBus(){
		EventBus.getDefault().register(this);
	}

	private void loadNewsPage(){
		// token is "userid#suffix", encrypted and URL-encoded
		String token = new StringBuilder(AppState.userInfo.getUserid()+"").append("#").append(AppState.token).toString();
		token = CryptoUtil.encrypt(token, AppState.encryptKey);
		token = URLEncoder.encode(token);

		// JavaScript is enabled before loading, and the client is set before loadUrl, so link taps
		// in the first page already go through it.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new MessageWebViewClient(this));
		// AppState.baseUrl is used as a prefix, and the query parameters are appended to it
		// directly.
		String url = new StringBuilder().append(AppState.baseUrl).append("m=news&token=").append(token).toString();
		webView.loadUrl(url);
	}

	private void initViews(View view){
		webView = (WebView)view.findViewById(R.id.message_web_view);
		messageIcon =(ImageView)view.findViewById(R.id.message_top_my_message);
		messageRow = (RelativeLayout)view.findViewById(R.id.message_row);
		messageRow.setOnClickListener(this);

		// Unlike the home top bar, any value other than 0 shows the alert icon here.
		if(AppState.userInfo.getMessinfo()==0){
			messageIcon.setImageResource(R.drawable.ic_home_my_message);
		}else{
			messageIcon.setImageResource(R.drawable.ic_home_my_message_alert);
		}
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_message, container,false);
		// initViews must run first so webView is found before loadNewsPage uses it.
		initViews(view);
		registerEventBus();
		loadNewsPage();
		return view;
	}

	@Override
	public void onRefresh() {


	}

	@Override
	public void onMessage(Message message) {


	}

	@Override
	public void onLoadMore() {


	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.message_row:
			MyMsgActivity.start(getActivity());
			break;
		default:
			break;
		}

	}

	public void onEventMainThread(MsgEvent event){
		// true shows the alert icon, false the plain one.
		if(event.read()){
			messageIcon.setImageResource(R.drawable.ic_home_my_message_alert);
		}else{
			messageIcon.setImageResource(R.drawable.ic_home_my_message);
		}
	}

	/**
	 * Pairs with the register call in registerEventBus.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

}
