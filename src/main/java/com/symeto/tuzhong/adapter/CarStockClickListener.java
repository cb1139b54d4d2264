/*
 * Opens ReportsActivity for a tapped stock car, using the adapter's mode and the entry at the
 * captured position. In mode 1, status "6" launches with STOCK_CAR_UP and "7" with STOCK_CAR_DOWN;
 * other statuses do nothing, and a null status cannot be compared since equals is called on it.
 * Mode 2 launches with OUT_STOCK_CAR whatever the status, and any other mode does nothing.
 */
package com.symeto.tuzhong.adapter;

import android.view.View;

import com.symeto.tuzhong.activity.MainPageType;
import com.symeto.tuzhong.activity.ReportsActivity;

public class CarStockClickListener implements View.OnClickListener {
	final CarStockAdapter adapter;
    public int position;
	       
	public CarStockClickListener(final CarStockAdapter adapter,
			int position) {
		this.adapter=adapter;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		
		System.out.println("state" + adapter.items.get(position).getStatus());
		if(adapter.mode==1){
			if(adapter.items.get(position).getStatus().equals("6")){
				ReportsActivity.launch(adapter.ac, adapter.items.get(position).getP_id(),MainPageType.STOCK_CAR_UP);
			}else if(adapter.items.get(position).getStatus().equals("7")){
				ReportsActivity.launch(adapter.ac, adapter.items.get(position).getP_id(),MainPageType.STOCK_CAR_DOWN);
			}
		}else if(adapter.mode==2){
			ReportsActivity.launch(adapter.ac, adapter.items.get(position).getP_id(),MainPageType.OUT_STOCK_CAR);
		}
		
	}

}
