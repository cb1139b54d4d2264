/*
 * Applies a choice from one of CustomerInfoFragment's two pickers to both the visible text and the
 * fragment's customer entity.
 */
package com.symeto.tuzhong.fragment;

import com.symeto.tuzhong.view.pickerview.OnOptionsSelectListener;

public class PickerSelectListener implements OnOptionsSelectListener {

	final CustomerInfoFragment owner;
	// 0 selects the sex, 1 selects the salesman
	private int type;

	public PickerSelectListener(CustomerInfoFragment owner, int type) {
		
		this.owner = owner;
		this.type = type;
	}

	@Override
	public void onOptionsSelect(int options1, int options2, int options3) {

		if (type == 0) {
			
			if (options1 == 0) {
				
				owner.sexView.setText("男");
				owner.customer.setSex("男");
			} else if (options1 == 1) {
				
				owner.sexView.setText("女");
				owner.customer.setSex("女");
			}
		} else if (type == 1) {
			
			// options1 indexes salesmanNames and salesmen alike, since the names were built from
			// salesmen in order; the chosen salesman's id becomes belongid.
			owner.salesmanView.setText(owner.salesmanNames.get(options1));
			owner.customer.setBelongid(owner.salesmen.get(options1).getId());
		}
	}
}
