/*
 * Dealer hub screen that shows the dealer name from AppState.userInfo and opens the customer
 * evaluation, customer tracking and dealer info screens. It extends plain Activity, not
 * BaseActivity, and needs AppState.userInfo to be set before it opens.
 */
package com.symeto.tuzhong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.util.AppState;

public class TuZhongDealerActivity extends Activity implements View.OnClickListener {

	private TextView dealerNameText;
	private ImageView backButton;
	private RelativeLayout customerEvaluationLayout, cusTrackingLayout,
			dealerInfoLayout;

	private void initViews() {
		backButton = (ImageView) this.findViewById(R.id.config_back);
		customerEvaluationLayout = (RelativeLayout) this
				.findViewById(R.id.cus_evaluation_layout);
		cusTrackingLayout = (RelativeLayout) findViewById(R.id.cus_tracking_layout);
		dealerInfoLayout = (RelativeLayout) findViewById(R.id.dealer_info_layout);
		dealerNameText = (TextView) findViewById(R.id.dealer_name_text);
		// Reads the shared user when the views are built, so a later name change shows only after
		// the screen is recreated.
		dealerNameText.setText(AppState.userInfo.getDealername());
		customerEvaluationLayout.setOnClickListener(this);
		cusTrackingLayout.setOnClickListener(this);
		dealerInfoLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.config_back:
			finish();
			break;
		case R.id.cus_evaluation_layout:
			Intent intentQuiz = new Intent(this,
					CustomerEvaluationActivity.class);
			// Passes the current user's id as "puid", which the evaluation screen receives as an
			// extra.
			intentQuiz.putExtra("puid", AppState.userInfo.getUserid());
			startActivity(intentQuiz);
			break;
		case R.id.cus_tracking_layout:
			startActivity(new Intent(this, CusTrackingActivity.class));
			break;
		case R.id.dealer_info_layout:
			startActivity(new Intent(this, DealerInfoActivity.class));
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_shop_tu_zhong_ccontent);
		initViews();

	}

}
