/*
 * Takes a refund amount and sends it as a RefundTask. When the server answers with succ "true", it
 * shows a dialog with the amount and with the account address, phone and details from the reply.
 * Replies arrive through onMessage, and handleResult closes the loading dialog after every reply.
 * The result dialog closes through either of its two buttons, and its dismissal goes to
 * RefundDismissListener.
 */
package com.symeto.tuzhong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseActivity;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.RefundMessage;
import com.symeto.tuzhong.request.RefundTask;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.ToastUtil;

/**
 * 提交退款
 */
public class RefundActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout backLayout;
	private EditText amountInput;
	private TextView submitButton;
	private Dialog loadingDialog;
	/**
	 * The last reply with data; showResultDialog reads the address, phone and info from it.
	 */
	private RefundMessage refundMessage;
	/**
	 * Captured at submit time and reused by the dialog, so the dialog shows what was sent even if
	 * the input has changed since.
	 */
	private String amount;
	/**
	 * Null until the first success; both dialog buttons check it before dismissing.
	 */
	private Dialog resultDialog;

	private void initViews() {
		loadingDialog = DialogUtil.createLoadingDialog(this, "");// 创建一个loading的dialog
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);// 返回按钮
		amountInput = (EditText) findViewById(R.id.refund_recharge);// 退款金额输入框
		submitButton = (TextView) findViewById(R.id.refund_submit);// 提交按钮
		submitButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	public static void start(Activity activity) {
		Intent intent = new Intent(activity, RefundActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refund);
		initViews();
	}

	@Override
	public void onMessage(Message msg) {
		BaseRequest request = null;
		// Only a non-null object other than the no-connection text is cast to a request.
		if (msg.obj != null && !msg.obj.equals("无网络连接")) {
			request = (BaseRequest) msg.obj;
		}
		switch (msg.what) {
		case 0:
			ToastUtil.showToast(this, "您当前的网络不稳定，请重试");// 可能是网络不稳定
			// The input is kept, so the user can submit again.
			loadingDialog.hide();
			break;
		case 1:
			handleResult(request);
			break;

		default:
			break;
		}
	}

	private void handleResult(BaseRequest request) {
		if (request instanceof RefundTask) {
			if (request.getData() != null) {
				refundMessage = (RefundMessage) request.getData();
				// Only the exact string "true" counts as success; any other value shows the
				// server's message.
				if (refundMessage.getSucc().equals("true")){ //返回成功
					showResultDialog();
				} else {
					ToastUtil.showToast(this, refundMessage.getMsg());// 提示错误信息
				}
			}
		}
		loadingDialog.dismiss();
	}

	/**
	 * 显示退款成功后的dialog
	 */
	private void showResultDialog() {
		LinearLayout resultLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_refund_recharge,
				null);// 从布局获取视图
		TextView amountView = (TextView) resultLayout.findViewById(R.id.refund_recharge_amount);// 付款金额
		TextView addressView = (TextView) resultLayout.findViewById(R.id.refund_recharge_address);// 帐户地址
		TextView telsView = (TextView) resultLayout.findViewById(R.id.refund_recharge_tels);// 帐户电话
		TextView detailView = (TextView) resultLayout.findViewById(R.id.refund_recharge_detail);// 帐户详情
		// The typed amount is shown with .00 appended; for example, 50 gives ￥50.00.
		amountView.setText("￥" + amount + ".00");
		addressView.setText(refundMessage.getAddress());
		telsView.setText(refundMessage.getTel());
		detailView.setText(refundMessage.getInfo());
		View iKnownView = resultLayout.findViewById(R.id.refund_iknow);
		View contactView = resultLayout.findViewById(R.id.refund_contact);
		iKnownView.setOnClickListener(this);
		contactView.setOnClickListener(this);
		resultDialog = new Dialog(this);
		// The platform requires window features to be requested before setContentView.
		resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		resultDialog.setContentView(resultLayout);
		// Dismissal by either button, or by other means, reaches this listener.
		resultDialog.setOnDismissListener(new RefundDismissListener(this));
		resultDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.refund_submit:
			amount = amountInput.getText().toString();
			// Only empty text is refused; any other text, including 0, is sent.
			if (amount.equals("")) {// 金额空
				ToastUtil.showToast(this, "退款金额不能为空");
			} else {
				loadingDialog.show();
				RequestDispatcher.dispatchOrdered(new RefundTask(amount), handler);
			}
			break;
		// Both dialog buttons only close the dialog; anything that follows runs in the dismiss
		// listener.
		case R.id.refund_iknow:
			if (resultDialog != null) {
				resultDialog.dismiss();
			}
			break;
		case R.id.refund_contact:
			if (resultDialog != null) {
				resultDialog.dismiss();
			}
			break;
		default:
			break;
		}
	}

}
