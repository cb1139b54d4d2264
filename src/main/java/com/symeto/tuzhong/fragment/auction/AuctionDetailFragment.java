/*
 * Shows one auction for a car and lets the user bid on it. updateAuctionInfo must supply
 * auctionInfo first; it sets the labels and, unless the auction has ended, starts a thread running
 * CountdownTask that ticks timerHandler each second, and that handler reads auctionInfo and the
 * package-visible views to refresh the countdown. Confirming a bid dispatches a BidRequest whose
 * reply reaches handleResponse through onMessage, while EventBus max-price events update the
 * highest price.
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
import com.symeto.tuzhong.util.Syso;
import com.symeto.tuzhong.util.ToastUtil;

public class AuctionDetailFragment extends BaseFragment implements TextWatcher,
		View.OnClickListener {

	/**
	 * True only while the status is bidding; it gates the bid dialog, and CountdownHandler clears
	 * it once the end time passes.
	 */
	boolean auctionRunning;

	/**
	 * Receives the CountdownTask ticks; kept package-visible, like the views below, for
	 * CountdownHandler.
	 */
	Handler timerHandler = new CountdownHandler(this);
	private Thread countdowntTask;

	TextView actionButton;

	TextView statusText;

	TextView countdownText;

	private TextView myPriceText;

	private TextView maxPriceText;

	/**
	 * Set by updateAuctionInfo and read by clicks, the countdown handler and EventBus callbacks,
	 * so it must be set before they run; bid results and max-price events write back into it.
	 */
	CarDeatilsForAuctionMessage auctionInfo;

	private Dialog loadingDialog;

	private TextView dialogMaxPriceText;

	private TextView dialogLastPriceText;

	private EditText bidInput;

	private Dialog bidDialog;

	private Dialog resultDialog;

	private TextView resultText;

	/**
	 * Builds a fresh dialog on each call and rebinds bidInput and the two dialog price views, so
	 * callers fill those views only after calling this.
	 */
	private void showBidDialog() {
		LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
				R.layout.dialog_place_bid, null);
		bidInput = (EditText) view.findViewById(R.id.bid_input);
		bidInput.addTextChangedListener(this);
		dialogMaxPriceText = (TextView) view
				.findViewById(R.id.bid_dialog_max_price);
		dialogLastPriceText = (TextView) view
				.findViewById(R.id.bid_dialog_last_bid);
		view.findViewById(R.id.confirm_bid).setOnClickListener(this);
		view.findViewById(R.id.cancel_bid).setOnClickListener(this);
		ListView list = (ListView) view.findViewById(R.id.dialog_rules_list);
		AuctionRuleAdapter adapter = new AuctionRuleAdapter(getActivity(),
				AppState.auctionRules);
		list.setAdapter(adapter);

		bidDialog = new Dialog(getActivity());
		bidDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		bidDialog.setContentView(view);
		bidDialog.show();

	}

	private void showResultDialog() {
		LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
				R.layout.dialog_result, null);
		resultText = (TextView) view.findViewById(R.id.result_text);
		resultDialog = new Dialog(getActivity());
		resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		resultDialog.setContentView(view);
		resultDialog.show();
	}

	private void initViews(View view) {
		loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "");

		actionButton = (TextView) view.findViewById(R.id.confirm_auction);
		countdownText = (TextView) view.findViewById(R.id.countdown_time);
		myPriceText = (TextView) view.findViewById(R.id.my_bid_text);
		maxPriceText = (TextView) view.findViewById(R.id.bid_max_price);
		statusText = (TextView) view.findViewById(R.id.status_text);
		actionButton.setOnClickListener(this);

	}

	/**
	 * Only a BidRequest that has data is handled; for any other reply the loading dialog is just
	 * hidden.
	 */
	private void handleResponse(BaseRequest request) {
		if (request instanceof BidRequest && request.getData() != null) {
			ResponseMessage responseMsg = (ResponseMessage) request.getData();
			// succ is compared as the string "true"; on failure the server message is shown and
			// the bid dialog stays open.
			if (responseMsg.getSucc().equals("true")) {
				// The dialog must exist before its text is set, since resultText is created inside
				// showResultDialog.
				showResultDialog();
				resultText.setText("出价成功,您出的价是"
						+ bidInput.getText().toString() + "元!");
				String myPriceTextString = FormatUtils.formatPrice(bidInput
						.getText().toString());
				myPriceText.setText("我的出价: " + myPriceTextString + "万");
				// Storing the formatted price lets the next bid dialog show it as the last bid.
				auctionInfo.setMyprice(myPriceTextString);
				if (bidDialog != null) {
					bidDialog.dismiss();
				}
			} else {
				ToastUtil.showToast(getActivity(), responseMsg
						.getMsg());
			}

		}

		// Runs for every reply, so the spinner shown on confirm always goes away.
		loadingDialog.hide();
	}

	private void startCountdown(CarDeatilsForAuctionMessage info) {
		// End time is read as epoch seconds, so the current millis are divided by 1000; for
		// example, an end of 1000090 at 1000000000 ms leaves 90 seconds.
		long remainingTime = Long.valueOf(info.getEndtime())
				- System.currentTimeMillis() / 1000;
		countdownText.setText(FormatUtils
				.formatDuration((int) remainingTime));
		countdowntTask = new Thread(new CountdownTask(this));
		countdowntTask.start();
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_auction_list_detail,
				container, false);
		initViews(view);

		de.greenrobot.event.EventBus.getDefault().register(this);
		return view;
	}

	@Override
	public void onMessage(Message msg) {

		BaseRequest request = null;
		// A String obj, the no-network marker, is not cast to BaseRequest; what 0 is the
		// network-failure case and what 1 carries a finished request.
		if (msg.obj != null && !msg.obj.equals("无网络连接")) {
			request = (BaseRequest) msg.obj;
		}

		switch (msg.what) {
		case 0:
			ToastUtil.showToast(getActivity(), "您当前的网络不稳定，请重试");
			loadingDialog.hide();
			break;
		case 1:
			handleResponse(request);
			break;

		}
	}

	public void updateAuctionInfo(CarDeatilsForAuctionMessage info) {
		auctionInfo = info;

		// Status 99 runs the countdown but leaves auctionRunning false, so bids are refused;
		// status 0 opens bidding; status 1 shows the ended state and starts no countdown.
		if (info.getStatus() == 99) {

			ToastUtil.showToast(getActivity(), "拍卖未开始");
			statusText.setText("未开始");
			startCountdown(info);
		} else if (info.getStatus() == 0) {
			startCountdown(info);
			statusText.setText("竞拍中");
			auctionRunning = true;

		} else if (info.getStatus() == 1) {

			ToastUtil.showToast(getActivity(), "拍卖已结束");
			actionButton.setText("已结束");
			statusText.setText("已结束");
			actionButton.setBackgroundResource(R.drawable.bg_bid_disabled);
			countdownText.setText(getResources().getString(R.string.auction_end));

		}

		// A zero price means no bid yet and shows a placeholder.
		if (FormatUtils.isZeroValue(info.getMyprice())) {
			myPriceText.setText("我的出价: - -");
		} else {
			myPriceText.setText("我的出价: " + info.getMyprice() + "万");
		}

		maxPriceText.setText("最高价: " + info.getMaxprice() + "万");

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only lengths 0 and 1 switch the background, so it changes when the field empties or gets
		// its first character.
		if (bidInput.getText().length() == 1) {
			bidInput.setBackgroundResource(R.drawable.edit_text_bg_normal);
		} else if (bidInput.getText().length() == 0) {
			bidInput.setBackgroundResource(R.drawable.edit_text_bg_focus);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_auction:
			if (auctionRunning) {
				// Shown first because the dialog creates the text views filled below.
				showBidDialog();
				dialogMaxPriceText.setText("最高价: "
						+ auctionInfo.getMaxprice() + "万");
				if (FormatUtils.isZeroValue(auctionInfo.getMyprice())) {
					dialogLastPriceText.setText("您上次出价: - -");
				} else {
					dialogLastPriceText.setText("您上次出价: "
							+ auctionInfo.getMyprice() + "万");
				}
			} else {
				ToastUtil.showToast(getActivity(), "不在竞拍中");
			}
			break;

		case R.id.confirm_bid:
			// The typed text is sent unchanged and the auction id as a string; the spinner stays
			// up until onMessage reports back.
			String price = bidInput.getText().toString();
			loadingDialog.show();
			RequestDispatcher.dispatch(new BidRequest(price, auctionInfo
					.getId()
					+ ""), handler);
			break;

		case R.id.cancel_bid:
			if (bidDialog != null) {
				bidDialog.dismiss();
			}
			break;
		}
	}

	/**
	 * 处理最高价事件的回调
	 */
	public void onEventMainThread(AuctionEvent event) {
		Syso.log("处理最高价事件的回调");
		// Events carry an auction id in title and a price in content; events for other auctions
		// are ignored.
		if (event.getTitle().equals(auctionInfo.getId()+"")) {
			maxPriceText.setText("最高价: " + event.getContent() + "万");
			auctionInfo.setMaxprice(event.getContent());
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Null when the auction had ended, so no countdown was started.
		if (countdowntTask != null) {
			// Interrupting wakes CountdownTask from its sleep so its loop ends.
			countdowntTask.interrupt();
		}
	}

}
