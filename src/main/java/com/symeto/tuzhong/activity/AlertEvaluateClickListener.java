/*
 * Handles taps on the rating screen. Back closes it, and each of the three option rows marks its
 * icon checked and appends a fixed phrase to the comment box. Submit copies the box into the
 * evaluation entity and dispatches an EvaluateTask, whose reply goes to the activity's handler.
 */
package com.symeto.tuzhong.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.request.EvaluateTask;
import com.symeto.tuzhong.util.RequestDispatcher;

public class AlertEvaluateClickListener implements OnClickListener {

	final AlertEvaluateActivity activity;

	public AlertEvaluateClickListener(AlertEvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.alert_evaluate_project_back_button:
			activity.activity.finish();
			break;
		case R.id.alert_evaluate_option1_layout:
			activity.firstOptionIcon
					.setImageResource(R.drawable.button_option_check);
			// The phrase (good service attitude) is added to whatever is already typed, so tapping
			// the same row twice adds it twice. The icon is only ever set to checked here, never
			// cleared.
			activity.message = activity.commentInput.getText().toString() + "服务态度好;\n";
			activity.commentInput.setText(activity.message);
			break;
		case R.id.alert_evaluate_option2_layout:
			activity.secondOptionIcon
					.setImageResource(R.drawable.button_option_check);
			activity.message = activity.commentInput.getText().toString() + "业务知识强;\n";
			activity.commentInput.setText(activity.message);
			break;
		case R.id.alert_evaluate_option3_layout:
			activity.thirdOptionIcon
					.setImageResource(R.drawable.button_option_check);
			activity.message = activity.commentInput.getText().toString() + "工作效率高;\n";
			activity.commentInput.setText(activity.message);
			break;
		case R.id.alert_evaluates_submit_text:
			activity.evaluateEntity.setComment(activity.commentInput.getText()
					.toString());
			RequestDispatcher.submit(new EvaluateTask(activity.evaluateEntity),
					activity.handler);
			break;
		}
	}
}
