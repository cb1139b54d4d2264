/*
 * Reads the shared countdown and posts one handler message about once a second, and puts the
 * activity back as the button's click listener after posting for a value of zero.
 */
package com.symeto.tuzhong.activity;

	class CountdownRunnable implements Runnable {
		private final ForgetPwActivity activity;

		CountdownRunnable(ForgetPwActivity activity) {
			this.activity=activity;
		}

		@Override
		public void run() {
			while (true) {
				int current = activity.countdown;
				activity.countdownHandler.sendEmptyMessage(0);
				if (current == 0) {
					activity.getCodeButton.setOnClickListener(activity);
					break;
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}
			}
		}
	}
