/*
 * Shows the first star score as its number followed by 分 and stores the same score as the attitude
 * rank in activity.evaluateEntity each time the score changes.
 */
package com.symeto.tuzhong.activity;

import com.symeto.tuzhong.view.starscore.OnScoreChangedListener;

	class AlertScoreListener implements OnScoreChangedListener {
		private final AlertEvaluateActivity activity;

		AlertScoreListener(AlertEvaluateActivity activity) {
			this.activity=activity;
		}

		@Override
		public void onScoreChanged() {
			activity.firstScoreText.setText(new StringBuilder(String
					.valueOf(activity.firstScore.getScore()))
					.append("分").toString());
			activity.evaluateEntity.setAttituderank(activity.firstScore
					.getScore());
		}
	}
