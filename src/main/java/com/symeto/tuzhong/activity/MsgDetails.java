/*
 * Shows one message passed in through the intent, and lets the user confirm a bind with the
 * message's dealer. showMessage fills the views, sends ReadMsgTask for an unread message and
 * requests the details to get the dealer id. Confirm sends BindRequest with the message id and
 * that dealer id. Replies come through handler to onMessage, then handleResult. That method posts
 * EventBus events after a read, closes the screen after a successful bind and stores the dealer
 * id.
 */
package com.symeto.tuzhong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseActivity;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.MsgDetailsMessage;
import com.symeto.tuzhong.entity.MsgListMessage;
import com.symeto.tuzhong.entity.ReadMsgMessage;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.fragment.message.MsgEvent;
import com.symeto.tuzhong.fragment.message.MsgReadEvent;
import com.symeto.tuzhong.request.BindRequest;
import com.symeto.tuzhong.request.MsgDetailsRequest;
import com.symeto.tuzhong.request.ReadMsgTask;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.Syso;
import com.symeto.tuzhong.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class MsgDetails extends BaseActivity implements OnClickListener {
	private TextView dealerNameText;
	private TextView titleText;
	private TextView timeText;
	private TextView contentText;
	private TextView confirmButton;
	private TextView cancelButton;
	private RelativeLayout backLayout;
	private LinearLayout dealerLayout;
	/**
	 * Read from the "msg" extra that start puts in the intent.
	 */
	private MsgListMessage.Msg message;
	private Dialog loadingDialog;
	/**
	 * Set only when the MsgDetailsRequest reply arrives, so it is still null if confirm is tapped
	 * first.
	 */
	private String dealerId;

	/**
	 * Must run after initViews, since it fills those views and shows the loading dialog created
	 * there.
	 */
	private void showMessage() {
		message = (MsgListMessage.Msg) getIntent().getExtras().getSerializable("msg");
		titleText.setText(message.getTitle());
		contentText.setText(message.getContent());
		timeText.setText(message.getAddtime());
		// Only a b_type of 1 shows the dealer row with the dealer name.
		if (message.getB_type() == 1) {
			dealerLayout.setVisibility(View.VISIBLE);
			dealerNameText.setText(message.getDeaname());
		} else {
			dealerLayout.setVisibility(View.GONE);
		}
		// Sends the read request only for messages whose isread is 0.
		if (message.getIsread() == 0) {
			RequestDispatcher.submit(new ReadMsgTask(message.getId()), handler);
		}
		// Stays visible until the details reply or a network failure hides it.
		loadingDialog.show();
		RequestDispatcher
				.submit(new MsgDetailsRequest(message.getId()), handler);
	}

	public static void start(Activity from, MsgListMessage.Msg msg) {
		Intent intent = new Intent(from, MsgDetails.class);
		intent.putExtra("msg", msg);
		from.startActivity(intent);
	}

	private void handleResult(BaseRequest request) {
		if (request instanceof ReadMsgTask) {
			if (request.getData() != null) {
				int isread = ((ReadMsgMessage) request.getData()).getIsread();
				// If the server still reports isread 0, a MsgEvent goes through EventBus and messinfo
				// is cleared. A MsgReadEvent for this id follows whenever data came back.
				if (isread == 0) {
					MsgEvent msgEvent = new MsgEvent();
					EventBus.getDefault().post(msgEvent);
					AppState.userInfo.setMessinfo(0);
				}
				MsgReadEvent event = new MsgReadEvent();
				event.messageId(message.getId());
				EventBus.getDefault().post(event);
			}
		} else if (request instanceof BindRequest) {
			if (request.getData() != null) {
				ResponseMessage data = (ResponseMessage) request.getData();
				// Finishes only on a "true" result, but shows the server's msg text either way.
				if (data.getSucc().equals("true")) {
					finish();
				}
				ToastUtil.showToast(this, data.getMsg());
			}
			// Hides the dialog even when the reply has no data.
			loadingDialog.hide();
		} else if (request instanceof MsgDetailsRequest) {
			if (request.getData() != null) {
				dealerId = ((MsgDetailsMessage) request.getData()).getDealerid();
				Syso.print("mStrDealerId:"+dealerId);
			}
			loadingDialog.hide();
		}

	}

	private void initViews() {
		loadingDialog = DialogUtil.createLoadingDialog(this, "");
		confirmButton = (TextView) findViewById(R.id.confirm);
		cancelButton = (TextView) findViewById(R.id.cancel);
		dealerNameText = (TextView) findViewById(R.id.dealer_name);
		titleText = (TextView) findViewById(R.id.title_text);
		timeText = (TextView) findViewById(R.id.time);
		contentText = (TextView) findViewById(R.id.content_text);
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		dealerLayout = (LinearLayout) findViewById(R.id.dealer_info);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_details);
		initViews();
		showMessage();
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps a still-showing dialog from outliving the activity's window.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onMessage(Message msg) {
		BaseRequest request = null;
		// msg.obj is cast to BaseRequest only when it is present and is not the no-network text.
		if (msg.obj != null && !msg.obj.equals("无网络连接")) {
			request = (BaseRequest) msg.obj;
		}
		switch (msg.what) {
		case 0:
			ToastUtil
					.showToast(this, "您当前的网络不稳定，请重试");
			// On failure the dialog is hidden, but the screen stays open so the user can try
			// again.
			loadingDialog.hide();
			break;
		case 1:
			handleResult(request);
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm:
			loadingDialog.show();
			Syso.print("mStrDealerId:"+dealerId);
			// Shows the loading dialog while the bind is sent, with whatever dealerId holds at
			// this moment.
			RequestDispatcher.submit(new BindRequest(message.getId(),dealerId), handler);
			break;
		case R.id.cancel:
			finish();
			break;
		case R.id.back_layout:
			finish();
			break;
		}
	}

}
