/*
 * Sets a ground filter from the first picker column and reloads the car list. The mapping is not
 * positional: 0 sets 2, 1 sets 1 and 2 sets 3, while any other value keeps the filter but still
 * refreshes.
 */
package com.symeto.tuzhong.activity;

import com.symeto.tuzhong.view.pickerview.OnOptionsSelectListener;

	public class InStoreCarPickerListener implements OnOptionsSelectListener {
		private final InStoreCarActivity activity;

		public InStoreCarPickerListener(InStoreCarActivity activity) {
			this.activity=activity;
		}

		@Override
		public void onOptionsSelect(int option1, int option2, int option3) {
			if (option1 == 0) {
				activity.filterMessage.setGround(2);
			} else if (option1 == 1) {
				activity.filterMessage.setGround(1);
			} else if (option1 == 2) {
				activity.filterMessage.setGround(3);
			}
			activity.carListFragment.refreshPages();
		}
	}
