/*
 * Chooses and mounts the auction content for the dealer side. onAttach copies the filter message
 * from the host DealerMainPageActivity. onCreateView then adds into the layout's content container
 * either AuctionMainFragment, given that message, or AuctionHomeFragment, depending on the user's
 * auction flag in AppState. The refresh, load-more, message and click callbacks do nothing.
 */
package com.symeto.tuzhong.fragment.dealer;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.DealerMainPageActivity;
import com.symeto.tuzhong.base.BaseFragment;
import com.symeto.tuzhong.entity.FilterChooseMessage;
import com.symeto.tuzhong.fragment.auction.AuctionHomeFragment;
import com.symeto.tuzhong.fragment.auction.AuctionMainFragment;
import com.symeto.tuzhong.util.AppState;

/**
 * 商家端拍卖页面, 按是否开通拍卖加载不同的内容
 */
public class DealerAuctionFragment extends BaseFragment implements OnClickListener {

    private FilterChooseMessage filterMessage;
    
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dealer_auction_fragment, container, false);
        // This runs before setupViews and reads filterMessage, so onAttach(Activity) must already have
        // stored it, otherwise AuctionMainFragment receives null.
        addContentFragment();
        setupViews(view);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be DealerMainPageActivity; any other activity throws
        // ClassCastException here.
        DealerMainPageActivity act = (DealerMainPageActivity) activity;
        filterMessage = act.getFilterMessage();
    }

    /**
     * 增加内容view
     */
    private void addContentFragment() {
        // commit() is asynchronous, so the add runs after onCreateView has returned the inflated
        // view that holds R.id.dealer_auction_content_fragment.
        android.support.v4.app.FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                .beginTransaction();
        // Only the exact string "1" selects AuctionMainFragment with the stored filter message;
        // any other value mounts AuctionHomeFragment.
        if (AppState.userInfo.getIsauction().equals("1")) {
            transaction.add(R.id.dealer_auction_content_fragment,
                    new AuctionMainFragment(filterMessage), "haveboud");
        } else {
            transaction.add(R.id.dealer_auction_content_fragment,
                    new AuctionHomeFragment(), "nobund");
        }
        transaction.commit();
    }
    
    private void setupViews(View view) {
       
    }

    @Override
    public void onMessage(Message msg) {

    }

	@Override
	public void onClick(View v) {
		
	}

}
