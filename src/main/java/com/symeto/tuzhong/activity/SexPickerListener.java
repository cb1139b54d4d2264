/*
 * Writes the sex chosen in the first picker column to both the visible text and activity.userInfo:
 * option 0 gives 男, option 1 gives 女, and any other value changes nothing.
 */
package com.symeto.tuzhong.activity;

import com.symeto.tuzhong.view.pickerview.OnOptionsSelectListener;

	public class SexPickerListener implements OnOptionsSelectListener {

		private final MessageManangerActivity activity;
		private int initialSex;

		public SexPickerListener(MessageManangerActivity activity, int sex) {
			this.activity=activity;
			initialSex = sex;
		}

		@Override
		public void onOptionsSelect(int option1, int option2, int option3) {
			if (option1 == 0) {
				activity.sexText.setText("男");
				activity.userInfo.setSex("男");
			} else if (option1 == 1) {
				activity.sexText.setText("女");
				activity.userInfo.setSex("女");
			}
		}
	};
