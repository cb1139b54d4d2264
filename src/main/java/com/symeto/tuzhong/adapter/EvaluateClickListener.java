/*
 * Handles taps on a car-evaluation row, choosing the action by view id. The car area opens
 * ReportsActivity for that car, and the evaluate button opens either the existing evaluation or a
 * form to write one. The row's data comes from the adapter's items and context fields, using the
 * position fixed when the listener was created.
 */
package com.symeto.tuzhong.adapter;

import android.content.Intent;
import android.view.View;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.AlertEvaluateActivity;
import com.symeto.tuzhong.activity.CustomerEvaluationActivity;
import com.symeto.tuzhong.activity.MainPageType;
import com.symeto.tuzhong.activity.ReportsActivity;

public class EvaluateClickListener implements View.OnClickListener {
	final CarEvaluationAdapter adapter;
	/**
	 * Fixed at construction. CarEvaluationAdapter builds a new listener on every bind, so this
	 * value matches the row being shown.
	 */
	int position;
	
	public EvaluateClickListener(CarEvaluationAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// One listener type serves two views, so the id chooses the branch; any other id does
		// nothing.
		switch (v.getId()) {
		case R.id.car_evaluate_layout:  //车辆信息区域点击事件
			Intent intent1 = new Intent(adapter.context,ReportsActivity.class);
			// For this screen, the car id sent is getPid, together with MainPageType.PERSONAL_MAIN
			// as the origin.
			intent1.putExtra("carid", adapter.items.get(position).getPid());
			intent1.putExtra("where", MainPageType.PERSONAL_MAIN);
			adapter.context.startActivity(intent1);
			
			break;

		case R.id.evaluate_button:  //评价按钮区域点击事件
			// This is the same test that picks the badge text in CarEvaluationAdapter: "1" opens
			// CustomerEvaluationActivity, and anything else opens AlertEvaluateActivity.
			if(adapter.items.get(position).getComment().equals("1")){
				Intent intent2 = new Intent(adapter.context,CustomerEvaluationActivity.class);
				// Appending "" sends belongid as a String extra here, while the other branch
				// passes the value without converting it.
				intent2.putExtra("puid", adapter.items.get(position).getBelongid()+"");
				adapter.context.startActivity(intent2);
			}else{
				Intent intent3 = new Intent(adapter.context,AlertEvaluateActivity.class);
				intent3.putExtra("belongid", adapter.items.get(position).getBelongid());
				intent3.putExtra("clientid", adapter.items.get(position).getId());
				adapter.context.startActivity(intent3);
			}
			break;
		
		default:
			break;
		}
		
		
	}
}
