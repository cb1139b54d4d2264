/*
 * Background loop that asks CountdownHandler for one tick per second until it reads
 * countdownSeconds as zero, then re-enables the send-code button and ends.
 */
package com.symeto.tuzhong.fragment.appointment;

class CountdownTask implements Runnable {
	final AppointmentFragment fragment;

	CountdownTask(AppointmentFragment f) {
		fragment = f;
	}

	@Override
	public void run() {
		while (true) {
			// Read before sending, so the zero tick that resets the count is still sent; starting
			// at 60 the loop sends 61 ticks.
			int remaining = fragment.countdownSeconds;
			fragment.countdownHandler.sendEmptyMessage(0);
			if (remaining == 0) {
				// 倒计时结束，恢复发送验证码按钮的点击监听
				fragment.sendCodeButton.setOnClickListener(fragment);
				return;
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
		}
	}
}
