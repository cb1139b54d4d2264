/*
 * Callback a list fragment uses to report a tapped type tab.
 */
package com.symeto.tuzhong.fragment.mileage;

import com.symeto.tuzhong.activity.CostOperation;

public interface OnTypeChangeListener {
	public void onTypeSelected(CostOperation selectType);
}
