package com.symeto.tuzhong.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Runs the payment call off the caller's thread and posts the resulting string to payResultHandler.
 */
class PayRunnable implements Runnable {
	private final String payInfo;

	final RechargeActivity activity;

	PayRunnable(RechargeActivity activity, String payInfo) {
		this.activity = activity;
		this.payInfo = payInfo;
	}

	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(activity);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(payInfo);

		// payResultHandler must check what == 1 to pick up this result.
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.payResultHandler.sendMessage(msg);

	}
}
