/*
 * Builds the user's own account screen from AppState.userInfo and sends taps on its entries to
 * other activities. initViews reads the user fields once to set the dealer entry's visibility, the
 * message icon, the name and the avatar. The certification badge is refreshed in onResume from the
 * same object. While the view exists, between the register call in onCreateView and the unregister
 * in onDestroyView, MsgEvent events posted on EventBus switch the message icon.
 */
package com.symeto.tuzhong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.AppointRecordActivity;
import com.symeto.tuzhong.activity.CollectionActivity;
import com.symeto.tuzhong.activity.DealManangerActivity;
import com.symeto.tuzhong.activity.MessageManangerActivity;
import com.symeto.tuzhong.activity.MyMsgActivity;
import com.symeto.tuzhong.activity.SetActivity;
import com.symeto.tuzhong.activity.TuZhongDealerActivity;
import com.symeto.tuzhong.activity.TuZhongMileage;
import com.symeto.tuzhong.activity.UpToVIPActivity;
import com.symeto.tuzhong.base.BaseFragment;
import com.symeto.tuzhong.fragment.message.MsgEvent;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.DisplayOptionsFactory;
import com.symeto.tuzhong.view.RoundImageView;

public class UserCenterFragment extends BaseFragment implements
		View.OnClickListener {
	
	private LinearLayout messageTab, dealerTab, manageTab, appointTab,
			collectionTab, mileageTab, dealerEntry;
	private RelativeLayout settingsTab, vipTab;
	private TextView nameText, authText;
	private RoundImageView avatarView;
	private ImageView messageIcon, authIcon;
	
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	protected com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
	
	private void initViews(View v){
		displayOptions = DisplayOptionsFactory.buildDisplayOptions();
		settingsTab = (RelativeLayout) v.findViewById(R.id.settingsTab);
		messageIcon = (ImageView) v.findViewById(R.id.messageIcon);
		messageTab = (LinearLayout) v.findViewById(R.id.messageTab);
		dealerTab = (LinearLayout) v.findViewById(R.id.dealerTab);
		manageTab = (LinearLayout) v.findViewById(R.id.manageTab);
		appointTab = (LinearLayout) v.findViewById(R.id.appointTab);
		collectionTab = (LinearLayout) v.findViewById(R.id.collectionTab);
		mileageTab = (LinearLayout) v.findViewById(R.id.mileageTab);
		nameText = (TextView) v.findViewById(R.id.nameText);
		avatarView = (RoundImageView) v.findViewById(R.id.avatarView);
		dealerEntry = (LinearLayout) v.findViewById(R.id.dealerEntry);
		vipTab = (RelativeLayout) v.findViewById(R.id.vipTab);
		authIcon = (ImageView) v.findViewById(R.id.authIcon);
		authText = (TextView) v.findViewById(R.id.authText);
		
		// isdealer 3 makes the dealer entry visible; other values leave the visibility set by the
		// layout.
		if(AppState.userInfo.getIsdealer()==3){
			dealerEntry.setVisibility(View.VISIBLE);
		}
		
		// messinfo 1 shows the icon for messages and 0 the icon for none, while other values keep
		// the layout's icon. onEventMainThread uses the same two drawables.
		if(AppState.userInfo.getMessinfo()==1){

			messageIcon.setImageResource(R.drawable.user_message_icon);
		}
		else if(AppState.userInfo.getMessinfo()==0){
			messageIcon.setImageResource(R.drawable.user_no_message_icon);
		}
		
		dealerEntry.setOnClickListener(this);
		messageTab.setOnClickListener(this);
		dealerTab.setOnClickListener(this);
		manageTab.setOnClickListener(this);
		appointTab.setOnClickListener(this);
		collectionTab.setOnClickListener(this);
		mileageTab.setOnClickListener(this);
		messageIcon.setOnClickListener(this);
		settingsTab.setOnClickListener(this);
		vipTab.setOnClickListener(this);
		
		nameText.setText(AppState.userInfo.getName());
		// Called without displayOptions, so the avatar uses the loader's default options rather
		// than the ones built above.
		imageLoader.displayImage(AppState.userInfo.getLogo(), avatarView);
	}

	/**
	 * Left empty, as are onLoadMore and onMessage; the screen takes its data from
	 * AppState.userInfo instead.
	 */
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}
	
	public void refreshAuthState(){
		// Only the value "1" changes the views. Any other value leaves them as they are, so a
		// badge set earlier is not taken back.
		if(AppState.userInfo.getIsattestation().equals("1")){
			authIcon.setImageResource(R.drawable.mine_level1);
			authText.setText("认证会员");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.user_center_layout, container, false);
		// Registered before initViews; onDestroyView() unregisters it from the same EventBus.
		de.greenrobot.event.EventBus.getDefault().register(this);
		initViews(v);
		return v;
	}

	@Override
	public void onMessage(Message msg) {
		
	}

	@Override
	public void onResume() {
		// Re-checks certification each time onResume() runs, after the base class's onResume().
		super.onResume();
		refreshAuthState();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vipTab:
			// Uses the same "1" test as refreshAuthState: certified users get a toast instead of
			// the upgrade screen.
			if(AppState.userInfo.getIsattestation().equals("1"))
				Toast.makeText(getActivity(), "您已经是认证会员", Toast.LENGTH_SHORT).show();
			else
				startActivity(new Intent(getActivity(), UpToVIPActivity.class));
			break;
		case R.id.messageIcon:
			// This screen and CollectionActivity are opened through their own start methods; the
			// other entries build an Intent here.
			MyMsgActivity.start(getActivity());
			break;
		case R.id.dealerEntry:
			startActivity(new Intent(getActivity(), TuZhongDealerActivity.class));
			break;
		case R.id.messageTab:
			startActivity(new Intent(getActivity(), MessageManangerActivity.class));
			break;
		case R.id.dealerTab:
			startActivity(new Intent(getActivity(), DealManangerActivity.class));
			break;
		case R.id.manageTab:
			startActivity(new Intent(getActivity(), AppointRecordActivity.class));
			break;
		case R.id.appointTab:
			CollectionActivity.start(getActivity());
			break;
		case R.id.collectionTab:
			startActivity(new Intent(getActivity(), TuZhongMileage.class));
			break;
		case R.id.mileageTab:
			startActivity(new Intent(getActivity(), SetActivity.class));
			break;
		}
	}
	
	public void onEventMainThread(MsgEvent evt){
		// EventBus calls this on the main thread for each MsgEvent posted while the fragment is
		// registered. read() true picks the same drawable as messinfo 1 does in initViews.
		if(evt.read())
			messageIcon.setImageResource(R.drawable.user_message_icon);
		else
			messageIcon.setImageResource(R.drawable.user_no_message_icon);
	}
	
	@Override
	public void onDestroyView() {
		// Unregistering here matches the register call in onCreateView, so no MsgEvent reaches
		// messageIcon after the view is torn down.
		de.greenrobot.event.EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

}
