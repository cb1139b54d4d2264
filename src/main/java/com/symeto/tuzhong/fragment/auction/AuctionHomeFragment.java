/*
 * Opening page of the auction section: a grid of completed auctions under a header, plus links to
 * the message, rule and bond pages. onCreateView builds the views, then loadCars registers with
 * EventBus and dispatches a CompletedAuctionRequest; the reply comes back through onMessage to
 * handleResponse, which fills the grid. Message events swap the message icon until onDestroyView
 * unregisters.
 */
package com.symeto.tuzhong.fragment.auction;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.AuctionRuleActivity;
import com.symeto.tuzhong.activity.BondActivity;
import com.symeto.tuzhong.activity.MyMsgActivity;
import com.symeto.tuzhong.adapter.AuctionSuccessAdapter;
import com.symeto.tuzhong.base.BaseFragment;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.SuccAuctionCarMessage;
import com.symeto.tuzhong.entity.SuccAuctionCarMessage.SuccCar;
import com.symeto.tuzhong.fragment.message.MsgEvent;
import com.symeto.tuzhong.request.CompletedAuctionRequest;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.ToastUtil;
import com.symeto.tuzhong.view.headergridview.GridViewWithHeaderAndFooter;

import java.util.List;

public class AuctionHomeFragment extends BaseFragment implements
		View.OnClickListener {

	private GridViewWithHeaderAndFooter carGrid;

	private List<SuccCar> carList;

	private AuctionSuccessAdapter carAdapter;

	private ImageView headerIcon;

	private RelativeLayout messageLayout;

	private TextView bondText;

	private TextView ruleText;

	private ImageView messageIcon;


	private Dialog loadingDialog;

	
	/**
	 * 获取成交列表
	 */
	private void loadCars() {
		// loadCars runs once per created view, so this register pairs with the unregister in
		// onDestroyView.
		de.greenrobot.event.EventBus.getDefault().register(this);
		loadingDialog.show();
		RequestDispatcher.dispatch(new CompletedAuctionRequest(), handler);
	}

	private void initHeader() {
		View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_header_auction, null);
		headerIcon = (ImageView) header.findViewById(R.id.list_header_pic);
		bondText = (TextView) header.findViewById(R.id.bond_urgent);
		View view=header.findViewById(R.id.header_shadow);
		// header_shadow is raised so it draws over the other header views; the bond link in the
		// header shares this fragment's click handling.
		view.bringToFront();
		bondText.setOnClickListener(this);
		carGrid.addHeaderView(header);
	}

	private void initViews(View view) {

		loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "");

		messageLayout = (RelativeLayout) view.findViewById(R.id.msg_layout);
		ruleText = (TextView) view.findViewById(R.id.auction_rule);
		messageIcon = (ImageView) view.findViewById(R.id.msg_icon);
		carGrid = (GridViewWithHeaderAndFooter) view.findViewById(R.id.pulllistview);

		initHeader();


		messageLayout.setOnClickListener(this);
		ruleText.setOnClickListener(this);
		
		View emptyView=LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view, null);
		// The grid shows this view when it has no cars.
		carGrid.setEmptyView(emptyView);


		// A messinfo of 0 shows the plain icon; any other value shows the new-message icon.
		if (AppState.userInfo.getMessinfo() == 0) {
			messageIcon.setImageResource(R.drawable.pic_history_msg);
		} else {
			messageIcon.setImageResource(R.drawable.pic_new_msg);
		}
	}

	private void handleResponse(BaseRequest request) {
	
		// Null data is treated as a failed load whatever the request type.
		if(request.getData()!=null){
			if (request instanceof CompletedAuctionRequest) {
				// A new adapter is built on every reply, replacing the old list; an empty list
				// also gets a toast on top of the empty view.
				carList = ((SuccAuctionCarMessage) request.getData()).getList();
				carAdapter = new AuctionSuccessAdapter(getActivity(), carList);
				carGrid.setAdapter(carAdapter);
				loadingDialog.dismiss();
				if(carList.size()==0){
					ToastUtil.showToast(getActivity(), "暂无成功拍卖车辆");
				}
				
			}
			
		}else {
			loadingDialog.dismiss();
			ToastUtil.showToast(getActivity(), "数据获取失败，请重试");
		}

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home, container, false);
		initViews(view);

		loadCars();

		return view;
	}

	@Override
	public void onMessage(Message msg) {

		BaseRequest request = null;
		if (msg.obj != null) {
			request = (BaseRequest) msg.obj;
		}

		// what 0 is the network-failure case and dismisses the spinner; what 1 carries the
		// finished request.
		switch (msg.what) {
		case 0:
			ToastUtil.showToast(getActivity(), "您当前的网络不稳定，请重试");
			loadingDialog.dismiss();
			break;
		case 1:
			handleResponse(request);
			break;

		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.msg_layout:
			MyMsgActivity.start(getActivity());
			break;
		case R.id.auction_rule:
			AuctionRuleActivity.start(getActivity());
			break;
		case R.id.bond_urgent:
			BondActivity.start(getActivity());
			break;
		}

	}

	/**
	 * 未读消息事件的回调
	 */
	public void onEventMainThread(MsgEvent msgEvent) {
			// read() true shows the new-message icon, false the plain one.
			if(msgEvent.read()){
				messageIcon.setImageResource(R.drawable.pic_new_msg);
			}else {
				messageIcon.setImageResource(R.drawable.pic_history_msg);
			}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}
	
}
