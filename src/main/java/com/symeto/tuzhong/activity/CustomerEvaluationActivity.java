/*
 * Hosts a CusEvaluationController fragment for the customer whose "puid" intent extra is read in
 * onCreate, and finishes when the back button is tapped.
 */
package com.symeto.tuzhong.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.base.BaseFragmentActivity;
import com.symeto.tuzhong.list.CusEvaluationController;

/**
 * 客户评价界面
 * */
public class CustomerEvaluationActivity extends BaseFragmentActivity implements
		OnClickListener {
	private String puid;

	private ImageView backButton;

	@Override
	public void onMessage(Message msg) {
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.ev_back_btn);
		backButton.setOnClickListener(this);

		// The controller is added only when the container is empty, so after recreation the
		// restored fragment is reused rather than stacked.
		if (getSupportFragmentManager().findFragmentById(R.id.ev_fragment_container) == null) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

			transaction.add(R.id.ev_fragment_container,
					new CusEvaluationController(null, this,
							puid));

			transaction.commit();
		}
		

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ev_back_btn:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_evaluation_activity);		
		// puid must be read before initViews because the controller is built with it; a missing
		// extra gives null.
		puid=this.getIntent().getStringExtra("puid");		
		initViews();
	}
}
