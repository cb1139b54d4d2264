/*
 * Drives one countdown from a worker thread by posting a tick about once a second: what 0 in
 * certification mode and 1 in sell mode. It stops when the dialog field is null, or after posting
 * the tick that reads 0, when it reattaches the button listener. Starting from 60, the ticks show
 * 59 down to 0, then one more resets the label.
 */
package com.symeto.tuzhong.fragment;

class CountdownRunnable implements Runnable {
	final AppointmentFragment fragment;
	private boolean rzMode;

	public CountdownRunnable(AppointmentFragment fragment, boolean rzMode) {
		this.fragment = fragment;
		this.rzMode = rzMode;
	}

	@Override
	public void run() {
		while (true) {
			if (rzMode) {
				if (fragment.rzDialog == null) {
					return;
				} else {
					int current = fragment.rzCountdown;
					fragment.countdownHandler.sendEmptyMessage(0);
					if (current == 0) {
						fragment.rzCodeButton.setOnClickListener(fragment);
						return;
					}
				}
			} else {
				int current = fragment.sellCountdown;
				if (fragment.sellDialog == null) {
					return;
				} else {
					fragment.countdownHandler.sendEmptyMessage(1);
				}
				if (current == 0) {
					fragment.sellCodeButton.setOnClickListener(fragment);
					return;
				}
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
		}
	}
}
