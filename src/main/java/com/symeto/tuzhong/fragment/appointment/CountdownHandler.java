/*
 * Applies one countdown tick per message from CountdownTask: decrements the fragment's
 * countdownSeconds and shows it on the send-code button, or at zero restores the label and resets
 * the count to 60.
 */
package com.symeto.tuzhong.fragment.appointment;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	final AppointmentFragment fragment;

	CountdownHandler(AppointmentFragment f) {
		fragment = f;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.countdownSeconds == 0) {
			fragment.sendCodeButton.setText("获取验证码");
			fragment.countdownSeconds = 60;
		} else {
			fragment.sendCodeButton.setText((--fragment.countdownSeconds) + "秒");
		}
	}
}
