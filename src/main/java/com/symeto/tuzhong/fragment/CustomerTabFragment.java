package com.symeto.tuzhong.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.adapter.CustomerAdapter;
import com.symeto.tuzhong.entity.EventFirstNum;
import com.symeto.tuzhong.list.CustomerListController;

/**
 * Tabs over one CustomerListController. The online tab uses keyword "1" and the offline tab uses
 * "2". The counts shown in the tab labels come from EventFirstNum.
 */
public class CustomerTabFragment extends Fragment implements View.OnClickListener {
	
	private LinearLayout onlineTab, offlineTab;
	private TextView onlineText, offlineText;
	
	private CustomerListController contentFragment;
	
	private String category;
	
	public CustomerTabFragment(String category){
		this.category = category;
	}
	
	private void initViews(View v){
		onlineTab = (LinearLayout) v.findViewById(R.id.onlineTab);
		offlineTab = (LinearLayout) v.findViewById(R.id.offlineTab);
		onlineText = (TextView) v.findViewById(R.id.onlineText);
		offlineText = (TextView) v.findViewById(R.id.offlineText);
		
		// Starts on keyword "1", so the online label is highlighted below to match.
		contentFragment = new CustomerListController(new CustomerAdapter(b()), "1", category);
		android.support.v4.app.z transaction = d().a();
		transaction.a(R.id.contentFragment, contentFragment);
		transaction.a();
		
		onlineTab.setOnClickListener(this);
		offlineTab.setOnClickListener(this);
		onlineText.setTextColor(c()
				.getColor(R.color.text_color_02a0e9));
	}
	
	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.customer_tab_layout, null);
		initViews(v);
		// Registered after initViews, so the label views exist before any call to
		// onEventMainThread. p() calls b(this) on the same object.
		b.a.a.c_2.a().a(this);
		return v;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.onlineTab:
			onlineText.setTextColor(c().getColor(R.color.text_color_02a0e9));
			offlineText.setTextColor(c().getColor(R.color.text_color));
			contentFragment.setKeyword("1");
			contentFragment.refresh();
			break;
		case R.id.offlineTab:
			offlineText.setTextColor(c().getColor(R.color.text_color_02a0e9));
			onlineText.setTextColor(c().getColor(R.color.text_color));
			contentFragment.setKeyword("2");
			contentFragment.refresh();
			break;
		}
	}
	
	/**
	 * The offline count comes from getNolinenum(), the online count from getOnlinenum().
	 */
	public void onEventMainThread(EventFirstNum num){
		onlineText.setText("网站客户("+ num.getOnlinenum() + ")");
		offlineText.setText("线下客户(" + num.getNolinenum() + ")");
	}
	
	@Override
	public void p() {
		// Calls b(this) on the object registered in a() before the base p() runs.
		b.a.a.c_2.a().b(this);
		super.p();
	}

}
