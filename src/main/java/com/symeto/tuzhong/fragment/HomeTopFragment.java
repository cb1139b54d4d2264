/*
 * Top area of the home screen, which embeds a FilterTabsFragment in a child container and offers a
 * menu button, a message icon and a search bar. The message icon shows an alert or plain image. It
 * is set first from AppState.userInfo and then from each MsgEvent received over EventBus while the
 * view exists. Taps toggle the side menu, open the message list or open the search screen.
 */
package com.symeto.tuzhong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.HomeMainActivity;
import com.symeto.tuzhong.activity.MyMsgActivity;
import com.symeto.tuzhong.activity.SearchCarActivity;
import com.symeto.tuzhong.fragment.message.MsgEvent;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.view.CenterEditText;

import de.greenrobot.event.EventBus;

public class HomeTopFragment extends Fragment implements View.OnClickListener{

	private android.support.v4.app.FragmentManager fragmentManager;
	private FilterTabsFragment filterFragment;

	private ImageView menuButton;
	private ImageView messageIcon;
	private CenterEditText searchEdit;

	private void initViews(View view){

		// Child fragment manager, so the embedded filter fragment's lifecycle follows this
		// fragment.
		fragmentManager = getChildFragmentManager();
		android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
		// filterFragment must already be set by onCreateView. replace swaps out whatever was in
		// the container before, so a recreated view shows a single filter fragment.
		transaction.replace(R.id.home_top_filter_container, filterFragment);
		transaction.commit();

		menuButton = (ImageView)view.findViewById(R.id.home_top_menu_button);
		messageIcon = (ImageView)view.findViewById(R.id.home_top_my_message);
		searchEdit = (CenterEditText)view.findViewById(R.id.home_top_search_bar);

		// 1 selects the alert icon and 0 the plain one; any other value leaves the icon the layout
		// sets.
		if(AppState.userInfo.getMessinfo()==1){
			messageIcon.setImageResource(R.drawable.ic_home_my_message_alert);
		}else if(AppState.userInfo.getMessinfo()==0){
			messageIcon.setImageResource(R.drawable.ic_home_my_message);
		}

		menuButton.setOnClickListener(this);
		messageIcon.setOnClickListener(this);
		searchEdit.setOnClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.layout_home_top, container, false);
		// Created anew on each view creation, before initViews places it in the container.
		filterFragment = new FilterTabsFragment();
		// Registers for MsgEvent; the matching unregister call is in onDestroyView().
		EventBus.getDefault().register(this);


		initViews(view);
		return view;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch(v.getId()){
		case R.id.home_top_menu_button:
			// Static call on the activity; no activity instance is needed here.
			HomeMainActivity.toggleMenu();
			break;
		case R.id.home_top_my_message:
			intent = new Intent(getActivity(), MyMsgActivity.class);
			startActivity(intent);
			break;
		case R.id.home_top_search_bar:
			intent = new Intent(getActivity(), SearchCarActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	public void onEventMainThread(MsgEvent event){
		if(event.read()){
			messageIcon.setImageResource(R.drawable.ic_home_my_message_alert);
		}else{
			messageIcon.setImageResource(R.drawable.ic_home_my_message);
		}
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}
}
