/*
 * Shows the user held in AppState.userInfo: name, avatar, a message icon whose image reflects
 * unread state, and rows that each open another screen. The fragment is registered on the default
 * EventBus while its view exists. MsgEvent posts therefore update the icon on the main thread
 * between onCreateView and onDestroyView.
 */
package com.symeto.tuzhong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.BidResultActivity;
import com.symeto.tuzhong.activity.BondActivity;
import com.symeto.tuzhong.activity.CollectionActivity;
import com.symeto.tuzhong.activity.MyMsgActivity;
import com.symeto.tuzhong.activity.OfferPriceActivity;
import com.symeto.tuzhong.activity.SetActivity;
import com.symeto.tuzhong.activity.ShopMessageManagerActivity;
import com.symeto.tuzhong.fragment.message.MsgEvent;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.DisplayOptionsFactory;
import com.symeto.tuzhong.view.RoundImageView;

public class MineFragment extends Fragment implements View.OnClickListener{
	
	private LinearLayout shopMessageLayout;
	private LinearLayout bidResultLayout;
	private LinearLayout offerPriceLayout;
	private LinearLayout collectionLayout;
	private LinearLayout bondLayout;
	private LinearLayout settingLayout;
	private RoundImageView avatarView;
	private TextView nameView;
	private ImageView messageIcon;
	protected DisplayImageOptions imageOptions;
	/**
	 * The shared ImageLoader instance is fetched when the fragment object is constructed.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Reads AppState.userInfo several times, so it must be set before this view is built.
	 */
	private void initViews(View v) {
		
		avatarView = (RoundImageView) v.findViewById(R.id.user_avatar);
		nameView = (TextView) v.findViewById(R.id.user_name);
		nameView.setText(AppState.userInfo.getName());
		messageIcon = (ImageView) v.findViewById(R.id.badge_mine);
		imageOptions = DisplayOptionsFactory.buildDisplayOptions();
		imageLoader.displayImage(AppState.userInfo.getLogo(), avatarView);
		
		shopMessageLayout = (LinearLayout) v.findViewById(R.id.shop_message_manager_layout);
		bidResultLayout = (LinearLayout) v.findViewById(R.id.bid_result_layout);
		offerPriceLayout = (LinearLayout) v.findViewById(R.id.offer_price_layout);
		collectionLayout = (LinearLayout) v.findViewById(R.id.collection_layout);
		bondLayout = (LinearLayout) v.findViewById(R.id.bond_layout);
		settingLayout = (LinearLayout) v.findViewById(R.id.setting_layout);
		// Messinfo 1 shows the badge and 0 the empty icon; any other value leaves the icon as the
		// layout defines it.
		if (AppState.userInfo.getMessinfo() == 1) {
			
			messageIcon.setImageResource(R.drawable.badge);
		} else if (AppState.userInfo.getMessinfo() == 0) {
			
			messageIcon.setImageResource(R.drawable.no_message);
		}
		// The icon itself is clickable and opens the message screen, matched in onClick by the
		// badge_mine id.
		messageIcon.setOnClickListener(this);
		
		shopMessageLayout.setOnClickListener(this);
		bidResultLayout.setOnClickListener(this);
		offerPriceLayout.setOnClickListener(this);
		collectionLayout.setOnClickListener(this);
		bondLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view is inflated with no parent, so layout parameters from the container are not
		// applied to its root.
		View v = inflater.inflate(R.layout.mine_fragment, null);
		// Registers this fragment with EventBus.getDefault(). onDestroyView() below unregisters
		// it, so the two calls must stay paired.
		EventBus.getDefault().register(this);
		initViews(v);
		
		return v;
	}

	/**
	 * Dispatches by view id. Most rows start their screen with a plain Intent, while collection,
	 * bond and messages use those activities' own start helpers.
	 */
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.shop_message_manager_layout:
			
			startActivity(new Intent(getActivity(), ShopMessageManagerActivity.class));
			break;
		case R.id.bid_result_layout:
			
			startActivity(new Intent(getActivity(), BidResultActivity.class));
			break;
		case R.id.offer_price_layout:
			
			startActivity(new Intent(getActivity(), OfferPriceActivity.class));
			break;
		case R.id.collection_layout:
			
			CollectionActivity.start(getActivity());
			break;
		case R.id.bond_layout:
			
			BondActivity.start(getActivity());
			break;
		case R.id.setting_layout:
			
			startActivity(new Intent(getActivity(), SetActivity.class));
			break;
		case R.id.badge_mine:
			MyMsgActivity.start(getActivity());
			break;
		default:
			break;
		}
	}
	
	// Switches the message icon between the badge and the empty state
	public void onEventMainThread(MsgEvent e) {
		
		// EventBus delivers each posted MsgEvent here on the main thread while the fragment is
		// registered. read() true shows the badge and false the empty icon, matching messinfo 1
		// and 0 in initViews.
		if (e.read()) {
			
			messageIcon.setImageResource(R.drawable.badge);
		} else {
			
			messageIcon.setImageResource(R.drawable.no_message);
		}
	}
	
	/**
	 * Calls unregister(this) on the same EventBus.getDefault() used in onCreateView, and does so
	 * before the superclass onDestroyView() runs.
	 */
	@Override
	public void onDestroyView() {
		
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}
	
}
