/*
 * Handles only messages whose what is 1. It parses the string in msg.obj into a PayResult, logs
 * its result and status, and reports the outcome by toast. Status 9000 also finishes the recharge
 * screen and 8000 leaves it open. Any other status, null included, counts as failure because
 * TextUtils.equals is null-tolerant.
 */
package com.symeto.tuzhong.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.symeto.tuzhong.entity.PayResult;
import com.symeto.tuzhong.util.Syso;
import com.symeto.tuzhong.util.ToastUtil;

	class PayResultHandler extends Handler {
		private final RechargeActivity activity;

		PayResultHandler(RechargeActivity activity) {
			this.activity=activity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				PayResult payResult = new PayResult((String) msg.obj);

				String resultInfo = payResult.getResult();
				Syso.log("resultInfo:" + resultInfo);
				String resultStatus = payResult.getResultStatus();
				Syso.log("resultStatus:" + resultStatus);

				// resultStatus 为“9000”代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					ToastUtil.showToast(activity, "支付成功");
					activity.finish();
				} else {
					// “8000”代表支付结果确认中
					if (TextUtils.equals(resultStatus, "8000")) {
						ToastUtil.showToast(activity, "支付结果确认中");

					} else {
						// 其他值为支付失败
						ToastUtil.showToast(activity, "支付失败");

					}
				}
				break;
			}
			// Messages with any other what value are ignored.
			default:
				break;
			}
		}
	}
