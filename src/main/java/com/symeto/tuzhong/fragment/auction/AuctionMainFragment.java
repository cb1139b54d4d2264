package com.symeto.tuzhong.fragment.auction;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.DealerMainPageActivity;
import com.symeto.tuzhong.activity.MyMsgActivity;
import com.symeto.tuzhong.entity.FilterChooseMessage;
import com.symeto.tuzhong.fragment.message.MsgEvent;
import com.symeto.tuzhong.util.AppState;

/**
 * Top bar for auctions. Hosts AuctionFilterFragment and keeps the message icon in step with read
 * state.
 */
public class AuctionMainFragment extends Fragment implements View.OnClickListener {
	private ImageView dealerIcon;
	private ImageView messageIcon;
	private FilterChooseMessage filterMessage;
	private AuctionFilterFragment filterFragment;
	private FragmentManager childManager;

	/**
	 * This filter is handed unchanged to the AuctionFilterFragment built in onCreateView.
	 */
	public AuctionMainFragment(FilterChooseMessage filterMessage) {
		this.filterMessage = filterMessage;
		Bundle args = new Bundle();
		args.putSerializable("filter", filterMessage);
		setArguments(args);
	}

	/** For the framework, which recreates the fragment from its arguments. */
	public AuctionMainFragment() {
	}

	private void initViews(View view) {
		messageIcon = (ImageView) view.findViewById(R.id.top_message_icon);
		messageIcon.setOnClickListener(this);

		// Messinfo 0 shows the unread icon; any other value shows the read icon.
		if (AppState.userInfo.getMessinfo() == 0)
			messageIcon.setImageResource(R.drawable.red_point_message_unread);
		else
			messageIcon.setImageResource(R.drawable.red_point_message_read);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			filterMessage = (FilterChooseMessage) getArguments().getSerializable("filter");
		}
		View view = inflater.inflate(R.layout.dealer_auction_main_fragment,
				container, false);
		initViews(view);
		// Comes after initViews so messageIcon exists before onEventMainThread can use it. It is
		// paired with the unregister call in onDestroyView().
		de.greenrobot.event.EventBus.getDefault().register(this);
		filterFragment = new AuctionFilterFragment(filterMessage);
		childManager = getFragmentManager();
		FragmentTransaction ft = childManager.beginTransaction();
		ft.add(R.id.auction_main_framelayout, filterFragment);
		ft.commit();
		dealerIcon = (ImageView) view.findViewById(R.id.top_left_icon);
		dealerIcon.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_message_icon: {
			MyMsgActivity.start(getActivity());
			break;
		}
		case R.id.top_left_icon: {
			DealerMainPageActivity.toggleMenu();
			break;
		}
		}
	}

	/**
	 * A read event shows the read icon; otherwise the unread icon is shown.
	 */
	public void onEventMainThread(MsgEvent msgEvent) {
		if (msgEvent.read()) {
			messageIcon.setImageResource(R.drawable.red_point_message_read);
		} else {
			messageIcon.setImageResource(R.drawable.red_point_message_unread);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}

}
