/*
 * Menu screen for publishing a car: one row opens the basic car information form
 * (Base_MessageActivity), the other the auction procedure form (ProceduresMessageActivity). It
 * extends plain Activity, so it has no onMessage handler and sends no requests.
 */
package com.symeto.tuzhong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.symeto.tuzhong.R;

/**
 * 发布车辆选择基本信息或法拍信息
 *
 */
public class AddCarActivity extends Activity  implements OnClickListener {
	
	// 视图资源
	private RelativeLayout baseMessageLayout;
	private RelativeLayout procedureLayout;
	
	private void initViews() {
		baseMessageLayout = (RelativeLayout) this.findViewById(R.id.add_car_menu_base_message_layout);
		procedureLayout = (RelativeLayout) this.findViewById(R.id.add_car_menu_procedure_message);
		
		baseMessageLayout.setOnClickListener(this);
		procedureLayout.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each form opens on top of this menu, so pressing back in a form returns here.
		case R.id.add_car_menu_base_message_layout:		// 汽车基本信息
			startActivity(new Intent(this, Base_MessageActivity.class));
			break;
		case R.id.add_car_menu_procedure_message:		// 法拍信息
			startActivity(new Intent(this, ProceduresMessageActivity.class));
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_car);
		initViews();
	}
	
}
