package com.symeto.tuzhong.view.starscore;

/**
 * Called when a touch changes the StarScore's score; read it with getScore().
 */
public interface OnScoreChangedListener {

	public void onScoreChanged();
}
