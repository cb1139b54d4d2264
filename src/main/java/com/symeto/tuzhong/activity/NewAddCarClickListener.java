/*
 * Handles clicks on the add-car screen. The close button finishes the screen. The add row gathers
 * the form, validates the basic info and, only if it passes, shows the loading dialog and posts
 * the basic and picture info.
 */
package com.symeto.tuzhong.activity;

import android.view.View;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.request.AddCarInfoRequest;
import com.symeto.tuzhong.util.RequestDispatcher;

	public class NewAddCarClickListener implements View.OnClickListener {
		private final NewAddCarActivity activity;

		public NewAddCarClickListener(NewAddCarActivity activity) {
			this.activity=activity;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_addcar_close:// close the activity
				activity.activity.finish();
				break;
			case R.id.rl_addcar_add:// collect the information and upload the
									// car image
				activity.collectData();
				boolean valid = activity.validateInfo(activity.basicInfo);
				// A form that fails validation sends nothing and shows no dialog.
				if (valid) {
					activity.loadingDialog.show();
					RequestDispatcher.post(new AddCarInfoRequest(
							activity.basicInfo, activity.picsInfo),
							activity.handler);
				}
				break;
			default:
				break;
			}
		}
	}
