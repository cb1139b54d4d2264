/*
 * Copies each move of the age range bar into FilterFragment2. It stores the chosen bounds as
 * strings, as ints for the confirm step, and as the label text.
 */
package com.symeto.tuzhong.fragment;

import com.symeto.tuzhong.rangebar.RangeBar;
import com.symeto.tuzhong.rangebar.RangeBarListener;
import com.symeto.tuzhong.util.AppState;

class AgeChangeListener implements RangeBarListener {
	final FilterFragment2 owner;
	AgeChangeListener(FilterFragment2 owner) {
		this.owner = owner;
	}
	@Override
	public void onRangeChanged(RangeBar rangeBar, int startIndex, int endIndex,
			String startValue, String endValue) {
		// The indexes select entries of the age array, so indexes 0 and 2 over {"1","2","3"} give
		// the label "1~3".
		owner.ageMin = AppState.chooseMessage.getAge()[startIndex];
		owner.ageMax = AppState.chooseMessage.getAge()[endIndex];
		owner.ageStart = Integer.parseInt(owner.ageMin);
		owner.ageEnd = Integer.parseInt(owner.ageMax);
		owner.ageRangeView.setText(owner.ageMin + "~" + owner.ageMax);
	}

}
