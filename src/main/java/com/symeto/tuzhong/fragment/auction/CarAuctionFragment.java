/*
 * Shows one car auction's state (status, starting price, the user's own bid and a live countdown)
 * and lets the user place a single bid through a popup dialog. updateAuctionInfo is the entry
 * point: it stores the auction details and picks the status branch, and it must run after
 * onCreateView because it writes to the views. A bid goes from the bid button to the dialog, then
 * to a BidRequest sent with the inherited handler, and the answer comes back through onMessage
 * into handleBidResult. The countdown runs on a background CountdownTask2 thread that posts ticks
 * to countdownHandler. CountdownHandler2 handles those ticks and reads auctionInfo, countdownText,
 * bidButton, statusText and biddingActive directly, so these fields stay package-private.
 */
package com.symeto.tuzhong.fragment.auction;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.adapter.AuctionRuleAdapter;
import com.symeto.tuzhong.base.BaseFragment;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.CarDeatilsForAuctionMessage;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.request.BidRequest;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.FormatUtils;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.ToastUtil;

/**
 * 竞价功能界面实现
 */
public class CarAuctionFragment extends BaseFragment implements
		View.OnClickListener, TextWatcher {
	// 控件定义
	private TextView startPriceText, myBidText;
	/**
	 * Replaced each time showBidDialog runs, so handleBidResult reads the input of the latest
	 * dialog.
	 */
	private EditText bidInput;
	TextView bidButton, countdownText, statusText;
	/**
	 * loadingDialog is created once in initViews and only shown or hidden afterwards, so it is
	 * reused for every request; bidDialog and resultDialog are rebuilt on each popup.
	 */
	private Dialog loadingDialog, bidDialog, resultDialog;
	private TextView resultText;

	// 逻辑成员定义
	CarDeatilsForAuctionMessage auctionInfo;
	/**
	 * Becomes true only when the status is 0, and CountdownHandler2 sets it back to false when the
	 * end time passes. The bid button checks it before opening the dialog.
	 */
	boolean biddingActive;

	// 倒计时任务类定义
	Handler countdownHandler = new CountdownHandler2(this);

	/**
	 * 出价弹出对话框Init
	 */
	private void showBidDialog() {
		// Each call inflates a fresh layout and Dialog and wires this fragment as the text watcher
		// and click listener for commit and cancel.
		LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_auction_dialog_1, null);
		bidInput = (EditText) layout.findViewById(R.id.editText1);
		bidInput.addTextChangedListener(this);
		layout.findViewById(R.id.bid_commit).setOnClickListener(this);
		layout.findViewById(R.id.cancel).setOnClickListener(this);
		ListView rulesList = (ListView) layout.findViewById(R.id.listView1);
		// The rule list comes from the static AppState.auctionRules, which is read when the dialog
		// opens.
		rulesList.setAdapter(new AuctionRuleAdapter(getActivity(),
				AppState.auctionRules));
		bidDialog = new Dialog(getActivity());
		bidDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		bidDialog.setContentView(layout);
		bidDialog.show();
	}

	/**
	 * 弹出出价成功对话框
	 */
	private void showResultDialog() {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
				R.layout.auctions_tip, null);
		resultText = (TextView) layout
				.findViewById(R.id.fragment_auctions_tip_content);
		resultDialog = new Dialog(getActivity());
		resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		resultDialog.setContentView(layout);
		resultDialog.show();
	}

	/**
	 * 控件初始化
	 * 
	 * @param layout
	 */
	private void initViews(View layout) {
		loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "");
		bidButton = (TextView) layout.findViewById(R.id.auction_bid_button);
		countdownText = (TextView) layout.findViewById(R.id.time);
		myBidText = (TextView) layout.findViewById(R.id.my_price);
		startPriceText = (TextView) layout.findViewById(R.id.start_price);
		statusText = (TextView) layout.findViewById(R.id.auction_status);
		bidButton.setOnClickListener(this);
		startPriceText.setVisibility(View.GONE);
	}

	/**
	 * 获取出价返回结果
	 * 
	 * @param message
	 */
	private void handleBidResult(BaseRequest message) {
		// A null message (the no-network case in onMessage) or any other request type fails this
		// test and only reaches the final hide.
		if (message instanceof BidRequest) {
			if (message.getData() != null) {
				ResponseMessage response = (ResponseMessage) message.getData();
				// Success is signalled by the string "true"; any other value shows the server's
				// message as a toast and leaves the bid dialog open for another try.
				if (response.getSucc().equals("true")) {
					showResultDialog();
					// The popup repeats the raw input text with 元, while myBidText shows it
					// through FormatUtils.formatPrice with 万.
					resultText
							.setText("出价成功,您出的价是" + bidInput.getText().toString()
									+ "元!");
					myBidText.setText("我的出价: "
							+ FormatUtils.formatPrice(bidInput.getText()
									.toString()) + "万");

					if (bidDialog != null)
						bidDialog.dismiss();
					// Removing the listener after a successful bid stops a second bid from this
					// button.
					bidButton.setOnClickListener(null);
					bidButton.setBackgroundResource(R.drawable.btn_bid);
					bidButton.setText("已出价");
				} else {
					ToastUtil.showToast(getActivity(), response.getMsg());
				}
			}
		}
		// Runs on every path, success, failure or an ignored message, so the loading dialog never
		// stays up after a result arrives.
		loadingDialog.hide();
	}

	/**
	 * 开始倒计时
	 * 
	 * @param message
	 */
	private void startCountdown(CarDeatilsForAuctionMessage message) {

		// The end time is in seconds since the epoch, which is why the current millis are divided
		// by 1000. For example, an end time 3600 seconds ahead gives countdown 3600. A time
		// already past gives a negative value.
		Long time = Long.valueOf(message.getEndtime());
		long now = System.currentTimeMillis() / 1000;
		int countdown = (int) (time - now);
		countdownText.setText(FormatUtils.formatDuration(countdown));
		// Each call starts another thread that keeps ticking while the fragment is added. Two
		// calls give two ticks per second.
		new Thread(new CountdownTask2(this)).start();
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public View onCreateView(LayoutInflater t, ViewGroup v, Bundle savedInstanceState) {

		View rootLayout = t.inflate(R.layout.fragment_auction, v, false);

		initViews(rootLayout);

		return rootLayout;
	}

	@Override
	public void onMessage(Message msg) {

		// message stays null when obj is null or equals the "无网络连接" marker string. Otherwise obj
		// is cast to BaseRequest.
		BaseRequest message = null;
		if (msg.obj != null) {
			if (!msg.obj.equals("无网络连接")) {
				message = (BaseRequest) msg.obj;
			}
		}
		switch (msg.what) {
		// what 0 is a failed request and what 1 a delivered result; any other value is ignored.
		case 0:
			ToastUtil.showToast(getActivity(), "您当前的网络不稳定，请重试");
			loadingDialog.hide();
			break;
		case 1:
			handleBidResult(message);
			break;
		}
	}

	/**
	 * 更新竞价信息
	 * 
	 * @param message
	 */
	public void updateAuctionInfo(CarDeatilsForAuctionMessage message) {
		auctionInfo = message;

		// Status 99 starts the countdown but leaves biddingActive false, so bidding stays closed
		// and the end-of-auction block in CountdownHandler2 never runs for it.
		if (message.getStatus() == 99) {
			ToastUtil.showToast(getActivity(), "拍卖未开始");
			startCountdown(message);
			statusText.setText("未开始");
		} else if (message.getStatus() == 0) {
			startCountdown(message);
			statusText.setText("竞拍中");
			biddingActive = true;
		} else if (message.getStatus() == 1) {
			// Status 1 starts no countdown, so the countdown text is set once to the finished
			// string.
			ToastUtil.showToast(getActivity(), "拍卖已结束");
			bidButton.setText("已结束");
			statusText.setText("已结束");
			bidButton.setBackgroundResource(R.drawable.btn_bid);
			countdownText.setText(getResources()
					.getString(R.string.auction_finished));
		}
		// A nonzero myprice means the user has already bid. In that case the button is disabled
		// whatever the status is, even during bidding.
		if (FormatUtils.isZeroValue(message.getMyprice())) {
			myBidText.setText("我的出价: " + "- -");
		} else {
			myBidText.setText("我的出价: " + message.getMyprice() + "万");
			bidButton.setText("已出价");
			bidButton.setBackgroundResource(R.drawable.btn_bid);
			bidButton.setOnClickListener(null);
		}
		// The text is filled in but the view is kept hidden.
		startPriceText.setText("起拍价: " + message.getMinprice() + "万");
		startPriceText.setVisibility(View.GONE);
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Only the lengths 1 and 0 switch the background. For example, typing "5" gives length 1
		// and the bid background, and typing "50" keeps it. Deleting back to "" restores the
		// default. Pasting "50" into an empty field jumps straight to length 2 and keeps the
		// default background.
		if (bidInput.getText().length() == 1) {
			bidInput.setBackgroundResource(R.drawable.edittext_bid);
		} else if (bidInput.getText().length() == 0) {
			bidInput.setBackgroundResource(R.drawable.edittext_bid_default);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.auction_bid_button:
			// Outside status 0, or after the end time passes, only a toast is shown.
			if (biddingActive) {
				showBidDialog();
			} else {
				ToastUtil.showToast(getActivity(), "不在竞拍中");
			}
			break;
		case R.id.bid_commit:

			// The raw input is sent unchanged, and the auction id is turned into a string. The bid
			// dialog stays open until handleBidResult sees a success.
			String bid = bidInput.getText().toString();
			loadingDialog.show();
			RequestDispatcher.dispatch(
					new BidRequest(bid, new StringBuilder().append(
							auctionInfo.getId()).toString()), handler);

			break;
		case R.id.cancel:
			// The null check covers a cancel that arrives before any dialog has been built.
			if (bidDialog != null)
				bidDialog.dismiss();
			break;
		}
	}
}
