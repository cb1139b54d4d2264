/*
 * Records which of three shop images was tapped: 0 for the ID card front, 1 for the logo, 2 for
 * the licence. It then opens ChooseImageActivity with request code 1.
 */
package com.symeto.tuzhong.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.symeto.tuzhong.R;

public class ShopImageClickListener implements OnClickListener {
	final ShopMessageManagerActivity activity;

	public ShopImageClickListener(ShopMessageManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.idcard_front:
			activity.selectedPicIndex = 0;
			break;
		case R.id.company_logo:
			activity.selectedPicIndex = 1;
			break;
		case R.id.company_licence:
			activity.selectedPicIndex = 2;
			break;
		}
		// Any other view keeps the previous index but still opens the chooser.
		Intent intent = new Intent(activity.context, ChooseImageActivity.class);
		activity.startActivityForResult(intent, 1);

	}
}
