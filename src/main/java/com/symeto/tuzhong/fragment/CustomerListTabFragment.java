/*
 * Shows a two-tab header for online and offline customers above a CustomerPickController list,
 * which it adds as a child fragment. Tapping a tab recolours the two labels and refreshes the list
 * with keyword "1" or "2". EventFirstNum events received through EventBus rewrite both labels with
 * their customer counts. Registration in onCreateView is paired with unregistration in
 * onDestroyView.
 */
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
import com.symeto.tuzhong.list.CustomerPickController;

public class CustomerListTabFragment extends Fragment implements View.OnClickListener {
	
	private LinearLayout onlineTab, offlineTab;
	private TextView onlineText, offlineText;
	
	private CustomerPickController contentFragment;
	
	private String category;
	
	/**
	 * Stores category in the arguments as well as in the field, because onCreateView reads it back
	 * from the arguments.
	 */
	public CustomerListTabFragment(String category){
		this.category = category;
		Bundle args = new Bundle();
		args.putString("category", category);
		setArguments(args);
	}

	/** For the framework, which recreates the fragment from its arguments. */
	public CustomerListTabFragment() {
	}
	
	private void initViews(View v){
		onlineTab = (LinearLayout) v.findViewById(R.id.onlineTab);
		offlineTab = (LinearLayout) v.findViewById(R.id.offlineTab);
		onlineText = (TextView) v.findViewById(R.id.onlineText);
		offlineText = (TextView) v.findViewById(R.id.offlineText);
		
		// The list starts with keyword "1", which matches the online label highlighted at the end
		// of this method.
		contentFragment = new CustomerPickController(new CustomerAdapter(getActivity()), "1", category);
		android.support.v4.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.add(R.id.contentFragment, contentFragment);
		transaction.commit();
		
		onlineTab.setOnClickListener(this);
		offlineTab.setOnClickListener(this);
		onlineText.setTextColor(getResources()
				.getColor(R.color.text_color_02a0e9));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Arguments must be set by now; getArguments() returns null for an instance built only
		// with the no-arg constructor and never given arguments.
		category = getArguments().getString("category");
		View v = inflater.inflate(R.layout.customer_tab_layout, null);
		initViews(v);
		// Registered after initViews, so onlineText and offlineText exist before any event is
		// handled.
		de.greenrobot.event.EventBus.getDefault().register(this);
		return v;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.onlineTab:
			onlineText.setTextColor(getResources().getColor(R.color.text_color_02a0e9));
			offlineText.setTextColor(getResources().getColor(R.color.text_color));
			contentFragment.setKeyword("1");
			contentFragment.onRefresh();
			break;
		case R.id.offlineTab:
			offlineText.setTextColor(getResources().getColor(R.color.text_color_02a0e9));
			onlineText.setTextColor(getResources().getColor(R.color.text_color));
			contentFragment.setKeyword("2");
			contentFragment.onRefresh();
			break;
		}
	}
	
	public void onEventMainThread(EventFirstNum num){
		// EventBus calls this on the main thread for each EventFirstNum posted while the fragment
		// is registered. For example, counts 5 and 3 give the labels 网站客户(5) and 线下客户(3).
		onlineText.setText("网站客户("+ num.getOnlinenum() + ")");
		offlineText.setText("线下客户(" + num.getNolinenum() + ")");
	}
	
	@Override
	public void onDestroyView() {
		de.greenrobot.event.EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

}
