/*
 * Shows the dealer's quick menu, where five entries each open a screen: messages, cars in stock,
 * sold cars, customer tracking and statistics. setupViews looks up the views, routes every click
 * to onClick and sets the message icon from AppState's message count. While the view exists the
 * fragment is registered on EventBus, and each MsgEvent swaps the icon. The refresh, load-more and
 * message callbacks do nothing.
 */
package com.symeto.tuzhong.fragment.dealer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.CountActivity;
import com.symeto.tuzhong.activity.CusTrackingActivity;
import com.symeto.tuzhong.activity.InStoreCarActivity;
import com.symeto.tuzhong.activity.MyMsgActivity;
import com.symeto.tuzhong.base.BaseFragment;
import com.symeto.tuzhong.fragment.message.MsgEvent;
import com.symeto.tuzhong.util.AppState;

import de.greenrobot.event.EventBus;

/**
 * 商家端快速菜单: 消息，在库车辆，已售车辆，客户跟踪, 统计
 */
public class DealerQuickMenuFragment extends BaseFragment implements
        OnClickListener {

    private ImageView msgIcon;
    private RelativeLayout msgLayout;
    private LinearLayout inStoreCarLayout;
    private LinearLayout soldCarLayout;
    private LinearLayout trackingLayout;
    private LinearLayout countLayout;

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dealer_quick_menu_fragment, container,
                false);
        // This EventBus call is matched by the unregister call in onDestroyView(). Add, move or remove the two
        // together.
        EventBus.getDefault().register(this);
        setupViews(view);
        return view;
    }

    private void setupViews(View view) {
        msgIcon = (ImageView) view.findViewById(R.id.common_dot_image);
        msgLayout = (RelativeLayout) view
                .findViewById(R.id.dealer_quick_menu_msg_layout);
        inStoreCarLayout = (LinearLayout) view
                .findViewById(R.id.dealer_quick_menu_car_layout);
        soldCarLayout = (LinearLayout) view
                .findViewById(R.id.dealer_quick_menu_car_sold_layout);
        trackingLayout = (LinearLayout) view
                .findViewById(R.id.dealer_quick_menu_tracking_layout);
        countLayout = (LinearLayout) view
                .findViewById(R.id.dealer_quick_menu_count_layout);

        msgLayout.setOnClickListener(this);
        inStoreCarLayout.setOnClickListener(this);
        soldCarLayout.setOnClickListener(this);
        trackingLayout.setOnClickListener(this);
        countLayout.setOnClickListener(this);

        // A count of 0 gives the plain icon and any other value the unread icon, the same rule
        // DealerInfoFragment applies.
        if (AppState.userInfo.getMessinfo() == 0) {
            msgIcon.setImageResource(R.drawable.dealer_quick_menu_msg_icon);
        } else {
            msgIcon.setImageResource(R.drawable.dealer_quick_menu_msg_unread_icon);
        }
    }

    @Override
    public void onMessage(Message msg) {
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Only the five views given this listener in setupViews send clicks here; any other id
        // falls through without action.
        switch (v.getId()) {
        case R.id.dealer_quick_menu_msg_layout:
            MyMsgActivity.start(getActivity());
            break;
        // Both car entries open InStoreCarActivity, with 1 for cars in stock and 2 for sold cars.
        case R.id.dealer_quick_menu_car_layout:
            InStoreCarActivity.start(getActivity(), 1);
            break;
        case R.id.dealer_quick_menu_car_sold_layout:
            InStoreCarActivity.start(getActivity(), 2);
            break;
        case R.id.dealer_quick_menu_tracking_layout:
            // Tracking is the only entry started with a plain Intent; the others use their
            // activities' static start helpers.
            intent = new Intent(getActivity(), CusTrackingActivity.class);
            startActivity(intent);
            break;
        case R.id.dealer_quick_menu_count_layout:
            CountActivity.start(getActivity());
            break;
        }
    }

    /**
     * Delivered on the main thread for each MsgEvent posted while registered, so it can change
     * msgIcon directly; event.read() selects the icon.
     */
    public void onEventMainThread(MsgEvent event) {
        if (event.read()) {
            msgIcon.setImageResource(R.drawable.dealer_quick_menu_msg_unread_icon);
        } else {
            msgIcon.setImageResource(R.drawable.dealer_quick_menu_msg_icon);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unregistering, no further MsgEvent reaches this fragment, so msgIcon is not
        // touched once its view is gone.
        EventBus.getDefault().unregister(this);
    }

}
