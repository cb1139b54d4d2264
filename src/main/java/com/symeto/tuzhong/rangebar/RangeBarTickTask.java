/*
 * A Runnable that re-applies a RangeBar's current tickStart and tickEnd through the bar's own
 * setters.
 */
package com.symeto.tuzhong.rangebar;

class RangeBarTickTask implements Runnable {

	final RangeBar rangeBar;

	RangeBarTickTask( RangeBar sr ) {
		this.rangeBar = sr;
	}

	@Override
	public void run() {
		rangeBar.setTickStart(rangeBar.tickStart);
		rangeBar.setTickEnd(rangeBar.tickEnd);
	}
}
