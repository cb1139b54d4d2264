/*
 * Each message advances the button countdown by one tick, or resets it to 60 and restores the
 * label at zero.
 */
package com.symeto.tuzhong.activity;

import android.os.Handler;
import android.os.Message;

	class CountdownHandler extends Handler {
		private final ForgetPwActivity activity;

		CountdownHandler(ForgetPwActivity activity) {
			this.activity=activity;
		}

		@Override
		public void handleMessage(Message msg) {
			if (activity.countdown == 0) {
				activity.getCodeButton.setText("获取验证码");
				activity.countdown = 60;
			} else {
				// Pre-decrement: with countdown at 60, the field becomes 59 and the button shows
				// 59秒.
				activity.getCodeButton.setText(String
						.valueOf(--activity.countdown) + "秒");
			}
		}
	}
