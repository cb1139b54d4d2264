/*
 * Applies the picker choice using only the first-level index. It shows that salesman's name and
 * stores his id as the entity's bargain id; an empty salesmen list is skipped.
 */
package com.symeto.tuzhong.activity;

import com.symeto.tuzhong.view.pickerview.OnOptionsSelectListener;

public class SalemanPickerListener implements OnOptionsSelectListener {
	final CarOutOfStoreActivity activity;

	public SalemanPickerListener(CarOutOfStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOptionsSelect(int options1, int option2, int options3) {
		// 返回的分别是三个级别的选中位置
		if (activity.salesmen.size() > 0) {
			activity.salesmanNameText.setText(activity.salesmen.get(options1)
					.getSalename());
			activity.entity.setBargainid(activity.salesmen.get(options1)
					.getId());
		}
	}
}
