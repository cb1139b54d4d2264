/*
 * Whenever the third star bar changes, shows its score followed by 分 ("points"). It also stores
 * the score as the evaluation's workpiece score.
 */
package com.symeto.tuzhong.activity;

import com.symeto.tuzhong.view.starscore.OnScoreChangedListener;

class WorkpieceScoreListener implements OnScoreChangedListener {
	final AlertEvaluateActivity activity;

	WorkpieceScoreListener(AlertEvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScoreChanged() {
		activity.thirdScoreText.setText(activity.thirdScore.getScore() + "分");
		activity.evaluateEntity.setWorkpiece(activity.thirdScore.getScore());
	}

}
