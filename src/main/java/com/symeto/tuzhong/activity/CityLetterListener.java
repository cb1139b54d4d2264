/*
 * Scrolls the city list to the first row of the section for the letter picked on the side bar.
 */
package com.symeto.tuzhong.activity;

import com.symeto.tuzhong.view.OnLetterSelectedListener;

class CityLetterListener implements OnLetterSelectedListener {
	final CityActivity activity;

	CityLetterListener(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLetterSelected(String s) {
		int position = activity.cityAdapter.getPositionForSection(s
				.charAt(0));
		// Only the first character is used. A result of -1 means no section matches, so the list
		// stays put.
		if (position != -1)
			activity.cityListView.setSelection(position);
	}

}
