/*
 * Copies each move of the mileage range bar into FilterFragment2. It stores the chosen bounds as
 * strings, as ints for the confirm step, and as the label text with a unit suffix.
 */
package com.symeto.tuzhong.fragment;

import com.symeto.tuzhong.rangebar.RangeBar;
import com.symeto.tuzhong.rangebar.RangeBarListener;
import com.symeto.tuzhong.util.AppState;

class KilometreChangeListener implements RangeBarListener {
	final FilterFragment2 owner;
	KilometreChangeListener(FilterFragment2 owner) {
		this.owner = owner;
	}
	@Override
	public void onRangeChanged(RangeBar rangeBar, int startIndex,
			int endIndex, String startValue, String endValue) {
		
		// The indexes select entries of the kilometre array, so indexes 1 and 3 over
		// {"0","10","20","30"} give "10~30" plus the suffix.
		owner.kilometreMin = AppState.chooseMessage.getKilometre()[startIndex];
		owner.kilometreMax = AppState.chooseMessage.getKilometre()[endIndex];
		owner.kilometreStart = Integer.parseInt(owner.kilometreMin);
		owner.kilometreEnd = Integer.parseInt(owner.kilometreMax);
		owner.kilometreRangeView.setText(owner.kilometreMin + "~" + owner.kilometreMax + "(万公里)");
	}

}
