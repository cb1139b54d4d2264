/*
 * Shows a car report web page from a given URL and opens its pictures full screen when a picture
 * link is tapped. HarmsWebViewClient catches links carrying an aid, stores the aid in
 * selectedIndex and dispatches a CarHarmsRequest with imageIndex, which onAttach takes from the
 * host ReportsActivity. The reply reaches onMessage and handleResult, which gathers picture URLs
 * and titles and starts CarDetailImageActivity at selectedIndex. The host must be a
 * ReportsActivity.
 */
package com.symeto.tuzhong.fragment.appointment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.CarDetailImageActivity;
import com.symeto.tuzhong.activity.ReportsActivity;
import com.symeto.tuzhong.base.BaseFragment;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.CarHarmsMessage;
import com.symeto.tuzhong.entity.CarHarmsMessage.Pic;
import com.symeto.tuzhong.request.CarHarmsRequest;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.Syso;
import com.symeto.tuzhong.util.ToastUtil;

import java.util.ArrayList;

/**
 * 车辆报告界面
 */
public class CarHarmsFragment extends BaseFragment implements
		View.OnClickListener {
	
	private WebView webView;
	private Dialog loadingDialog;
	private String url;
	
	/**
	 * Holds the car id from the host activity, sent with every picture request.
	 */
	int imageIndex;
	/**
	 * Set from the tapped link's aid by HarmsWebViewClient before the request is sent.
	 */
	int selectedIndex; //选择的图片的Index
	
	/**
	 * The URL is also put into the arguments because onCreateView reads it from there.
	 */
	public CarHarmsFragment(String url){
		this.url = url;
		Syso.print("url:"+url);
		Bundle args = new Bundle();
		args.putString("url", url);
		setArguments(args);
	}

	/** For the framework, which recreates the fragment from its arguments. */
	public CarHarmsFragment(){
	}


	/**
	 * 注释：设置WebView
	 */
	private void loadUrl(){
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new HarmsWebViewClient(this));
		webView.loadUrl(url);
	}


	private void bindViews(View view) {
		loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "");
		webView = (WebView) view.findViewById(R.id.webView1);
		// The web view loads as soon as the views are bound.
		loadUrl();
	}


	private void handleResult(BaseRequest request){
		if(request instanceof CarHarmsRequest){
			CarHarmsMessage msg = null;
			if(request.getResult() != null){
				msg = (CarHarmsMessage) request.getResult();
				loadingDialog.dismiss();
				// The viewer opens only when the result has at least one picture; titles line up
				// with URLs by index.
				if(msg.getPic().size()>0){
					ArrayList<String> urls = new ArrayList<String>();
					ArrayList<String> titles = new ArrayList<String>();
					for(Pic pic : msg.getPic()){
						urls.add(pic.getPicurl());
						titles.add(pic.getTitle());
					}
					CarDetailImageActivity.start(getActivity(), urls, titles, selectedIndex);
				}
			}
		}
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Read from the arguments so a recreated fragment still has its URL.
		url = getArguments().getString("url");
		View view = inflater.inflate(R.layout.car_harms, container, false);
		bindViews(view);
		return view;

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onMessage(Message msg) {
		BaseRequest request = null;
		if(msg.obj!=null && !msg.obj.equals("无网络连接")){
			request = (BaseRequest) msg.obj;
		}
		switch (msg.what) {

		case 0:
			ToastUtil.showToast(getActivity(), "您当前的网络不稳定，请重试");
			loadingDialog.dismiss();
			break;
		case 1:
			handleResult(request);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host to be a ReportsActivity; any other host throws
		// ClassCastException.
		imageIndex = ((ReportsActivity)activity).getCarId();
	}
	


}
