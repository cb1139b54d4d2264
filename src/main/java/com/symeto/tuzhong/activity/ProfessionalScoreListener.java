/*
 * Whenever the second star bar changes, shows its score followed by 分 ("points"). It also stores
 * the score as the evaluation's professional rank for the later submit.
 */
package com.symeto.tuzhong.activity;

import com.symeto.tuzhong.view.starscore.OnScoreChangedListener;

class ProfessionalScoreListener implements OnScoreChangedListener {
	final AlertEvaluateActivity activity;

	ProfessionalScoreListener(AlertEvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScoreChanged() {
		activity.secondScoreText.setText(activity.secondScore.getScore() + "分");
		activity.evaluateEntity.setProfessionalrank(activity.secondScore
				.getScore());
	}
}
