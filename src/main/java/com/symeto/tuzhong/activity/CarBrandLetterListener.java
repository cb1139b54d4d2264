/*
 * Scrolls the brand list to the first row of the section for the letter picked on the side bar.
 */
package com.symeto.tuzhong.activity;

import com.symeto.tuzhong.view.OnLetterSelectedListener;

class CarBrandLetterListener implements OnLetterSelectedListener {
	final ChooseCarTypeActivity activity;

	CarBrandLetterListener(ChooseCarTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLetterSelected(String s) {
		int position = activity.brandAdapter.getPositionForSection(s
				.charAt(0));
		// Only the first character is used, so the string must not be empty. A result of -1 means
		// no section matches, and the list stays put.
		if (position != -1)
			activity.brandListView.setSelection(position);
	}
}
