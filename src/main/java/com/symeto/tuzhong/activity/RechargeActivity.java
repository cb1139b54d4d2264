/*
 * Runs a two-step top-up. The entered amount is first sent as a RechargeTask, whose reply swaps
 * the input form for an order summary and stores the order id and number. The user then picks
 * offline or online payment and submits a SubRechargeTask built from those stored values. For
 * offline payment the server reply ends the flow; for online payment a successful reply leads to
 * pay, which builds and signs an order string and runs PayRunnable with it on a new thread. Both
 * requests go through dispatchOrdered and come back via onMessage while the loading dialog is
 * shown.
 */
package com.symeto.tuzhong.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseActivity;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.RechargeMessage;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.entity.SubRechangeMessage;
import com.symeto.tuzhong.request.RechargeTask;
import com.symeto.tuzhong.request.SubRechargeTask;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.DialogUtil;
import com.symeto.tuzhong.util.FormatUtils;
import com.symeto.tuzhong.util.RequestDispatcher;
import com.symeto.tuzhong.util.RsaSigner;
import com.symeto.tuzhong.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout backLayout;
	private LinearLayout inputLayout, resultLayout;
	private EditText amountInput;
	private TextView orderDetailView, amountView, orderNoView, balanceView, submitView;// 下面的显示项
	private TextView rechargeButton;// 确认充值按钮
	private Dialog loadingDialog;
	/**
	 * Starts as NULL, so onClick refuses a submission made before a method is chosen; LINE and
	 * ONLINE also pick the paytype code 1 or 2 sent with the submission.
	 */
	private OnlineMode payType = OnlineMode.NULL;// 付款方式
	private RelativeLayout offlinePayLayout, onlinePayLayout;
	private ImageView offlineCheck, onlineCheck;// 两个选中框
	/**
	 * Both are set only from the RechargeTask reply and read by the submit request and the order
	 * string, so payment depends on that reply having arrived first.
	 */
	private String rechargeId, orderNo;

	Handler payResultHandler = new PayResultHandler(this);

	/**
	 * 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	private String sign(String content) {
		// Signs the whole order string with the RSA key held in AppState; pay URL-encodes the
		// result before appending it.
		return RsaSigner.signWithRsa(content, AppState.rsaPrivate);
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	private String buildOrderInfo(String subject, String body, String price) {

		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" + AppState.partner + "\"";

		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + AppState.seller + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + orderNo + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + "http://www.paysite.example/include/alipay_mobile/mobile_url.php" + "\"";

		// 接口名称
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定为1
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定为utf-8
		orderInfo += "&_input_charset=\"utf-8\"";

		//设置超时
		orderInfo += "&it_b_pay=\"30m\"";

		// Each field is key="value", joined by & in this fixed order. The result is both the text
		// that sign signs and the start of payInfo, so the signature covers exactly these
		// characters and any change here changes what is signed.
		orderInfo += "&return_url=\"m.alipay.com\"";

		return orderInfo;
	}

	private void initViews() {
		loadingDialog = DialogUtil.createLoadingDialog(this, "");// 创建一个loading的dialog
		// Not cancelable, so the user cannot dismiss the dialog while a request is pending; it
		// closes only when onMessage handles a reply.
		loadingDialog.setCancelable(false);
		orderDetailView = (TextView) findViewById(R.id.recharge_orer_detail);// 订单详情
		amountView = (TextView) findViewById(R.id.recharge_orer_amount);// 订单订单金额
		orderNoView = (TextView) findViewById(R.id.recharge_orer_id);// 订单编号
		balanceView = (TextView) findViewById(R.id.order_current_ballance);// 当前余额
		submitView = (TextView) findViewById(R.id.submit_view);// 提交按钮
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);// 返回按钮
		offlinePayLayout = (RelativeLayout) findViewById(R.id.recharge_offline_layout);// 线下充值布局
		onlinePayLayout = (RelativeLayout) findViewById(R.id.recharge_online_layout);// 线上充值布局
		offlineCheck = (ImageView) findViewById(R.id.recharge_offline_check);// 线下充值前方的选中框
		onlineCheck = (ImageView) findViewById(R.id.recharge_online_check);// 线上充值前方的选中框
		rechargeButton = (TextView) findViewById(R.id.recharge_button);// 充值按钮
		inputLayout = (LinearLayout) findViewById(R.id.recharge_input_layout);// 上面的输入布局
		resultLayout = (LinearLayout) findViewById(R.id.recharge_result_layout);// 下面的显示布局
		amountInput = (EditText) findViewById(R.id.recharge_input_amount);// 充值金额输入框
		rechargeButton.setOnClickListener(this);// 充值按钮
		submitView.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		offlinePayLayout.setOnClickListener(this);// 线下充值
		onlinePayLayout.setOnClickListener(this);// 线上充值
	}

	public static void start(Activity activity) {
		Intent intent = new Intent(activity, RechargeActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		initViews();
	}

	@Override
	public void onMessage(Message msg) {
		BaseRequest request = null;
		// The no-connection text carries no request object, so request stays null and handleResult
		// then only dismisses the dialog.
		if (msg.obj != null && !msg.obj.equals("无网络连接")) {
			request = (BaseRequest) msg.obj;
		}
		switch (msg.what) {
		case 0:
			ToastUtil.showToast(this, "您当前的网络不稳定，请重试");// 可能是网络不稳定
			loadingDialog.dismiss();
			break;
		case 1:
			handleResult(request);
			break;

		default:
			break;
		}
	}

	private void handleResult(BaseRequest request) {
		// Order created: the input form is hidden and the result form shows the order, with the
		// amount taken from the text still in the input and formatted with thousands separators.
		if (request instanceof RechargeTask) {
			if (request.getData() != null) {
				RechargeMessage message = (RechargeMessage) request.getData();
				inputLayout.setVisibility(View.GONE);
				resultLayout.setVisibility(View.VISIBLE);
				orderDetailView.setText("订单详情: " + message.getInfo());
				amountView.setText("订单金额: " + FormatUtils.addThousandsSeparators(amountInput.getText().toString()) + "元");
				orderNoView.setText("订单编号: " + message.getOrderno());
				rechargeId = message.getId();
				orderNo = message.getOrderno();// 设置订单号
			}
		} else if (request instanceof SubRechargeTask) {// 提交充值
			if (request.getData() != null) {
				ResponseMessage message = (ResponseMessage) request.getData();
				// Offline: the server message is always shown, and the screen closes when succ is
				// "true". Online: success goes straight to payment, and only a failure shows the
				// message.
				if (payType == OnlineMode.LINE) {// 线下充值
					ToastUtil.showToast(this, message.getMsg());
					if (message.getSucc().equals("true")) {// 充值成功
						finish();
					}
				} else if (payType == OnlineMode.ONLINE) {// 线上充值
					if (message.getSucc().equals("true")) {
						pay();// 提交成功后开始支付宝充值
					} else {
						ToastUtil.showToast(this, message.getMsg());
					}
				}
			}
		}
		// Runs after any reply, handled or not, including one with null data.
		loadingDialog.dismiss();
	}

	/**
	 * 支付宝充值
	 */
	private void pay() {
		// The price is read again from the input field rather than from a reply, so it is whatever
		// the field holds when pay runs.
		String orderInfo = buildOrderInfo(getResources().getString(R.string.recharge_order_name), getResources()
				.getString(R.string.recharge_order_detail), amountInput.getText().toString());
		String sign = sign(orderInfo);
		// Only the signature is URL-encoded. If encoding throws, the exception is only printed and
		// the raw signature is used.
		try {
			// 仅需对sign 做URL编码
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Final layout: the order fields, then &sign="…", then &sign_type="RSA".
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
		PayRunnable payRunnable = new PayRunnable(this, payInfo);
		// PayRunnable runs off the main thread with the finished payInfo.
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	private String getSignType() {
		return "sign_type=\"RSA\"";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.recharge_button:// 确认充值
			// Only the empty string and a literal "0" are refused, so input such as "00" or "0.0"
			// passes this check.
			if (amountInput.getText().toString().equals("")) {// 金额空
				ToastUtil.showToast(this, "充值金额不能为空");
			} else if (amountInput.getText().toString().equals("0")) {// 金额为0
				ToastUtil.showToast(this, "充值金额不能为0");
			} else {
				loadingDialog.show();
				RequestDispatcher.dispatchOrdered(new RechargeTask(amountInput.getText().toString()), handler);
			}
			break;
		case R.id.recharge_offline_layout:// 线下充值
			// Choosing a method swaps the two check images and records the choice; tapping the
			// chosen one again changes nothing.
			if (payType != OnlineMode.LINE) {
				offlineCheck.setImageResource(R.drawable.result_selected2);
				onlineCheck.setImageResource(R.drawable.result_selected);
				payType = OnlineMode.LINE;
			}
			break;
		case R.id.recharge_online_layout:// 线上充值
			if (payType != OnlineMode.ONLINE) {
				onlineCheck.setImageResource(R.drawable.result_selected2);
				offlineCheck.setImageResource(R.drawable.result_selected);
				payType = OnlineMode.ONLINE;
			}
			break;
		case R.id.submit_view:
			// Offline sends code 1 and an empty alipayno; online sends code 2 and the order number
			// from the first reply. rechargeId is sent as it stands.
			if (payType == OnlineMode.NULL) {
				ToastUtil.showToast(this, "未选择付款方式");
			} else {
				loadingDialog.show();
				SubRechangeMessage message = new SubRechangeMessage();
				message.setId(rechargeId);
				message.setPrice(amountInput.getText().toString());
				if (payType == OnlineMode.LINE) {
					message.setPaytype("1");
					message.setAlipayno("");// 订单号置空
				} else if (payType == OnlineMode.ONLINE) {
					message.setPaytype("2");
					message.setAlipayno(orderNo);// 设置请求成功后分配的订单号
				}
				RequestDispatcher.dispatchOrdered(new SubRechargeTask(message), handler);
			}
			break;
		default:
			break;
		}
	}

}
