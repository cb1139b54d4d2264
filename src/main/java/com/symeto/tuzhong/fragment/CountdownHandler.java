/*
 * Runs countdown ticks on the looper it was created on: what 0 moves the certification countdown
 * and any other value moves the sell countdown. Each tick decrements and shows the seconds left;
 * at 0 it restores the button label, resets the count to 60 and clears the sent flag.
 */
package com.symeto.tuzhong.fragment;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	final AppointmentFragment fragment;

	CountdownHandler(AppointmentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			if (fragment.rzDialog != null) {
				if (fragment.rzCountdown == 0) {
					fragment.rzCodeButton.setText("获取验证码");
					fragment.rzCountdown = 60;
					fragment.rzCodeSent = false;
				} else {
					fragment.rzCodeButton.setText((--fragment.rzCountdown) + "秒");
				}
			}
		} else {
			if (fragment.sellDialog != null) {
				if (fragment.sellCountdown == 0) {
					fragment.sellCodeButton.setText("获取验证码");
					fragment.sellCountdown = 60;
					fragment.sellCodeSent = false;
				} else {
					fragment.sellCodeButton.setText((--fragment.sellCountdown) + "秒");
				}
			}
		}
	}
}
