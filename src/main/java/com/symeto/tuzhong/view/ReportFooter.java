package com.symeto.tuzhong.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Car report bottom bar: 0 车辆详情 (car details), then the four inspection parts in
 * ReportsTabListener's order: 1 外观 (surface), 2 内饰 (cab), 3 骨架 (skeleton), 4 其他 (other).
 */
public class ReportFooter extends TabFooter {

	private OnTabSelectedListener listener;

	public ReportFooter(Context context) {
		this(context, null);
	}

	public ReportFooter(Context context, AttributeSet attrs) {
		super(context, attrs, new String[] { "车辆详情", "外观", "内饰", "骨架", "其他" });
	}

	public void setListener(OnTabSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	void onTabClicked(int tab) {
		if (listener != null) {
			listener.onTabSelected(tab);
		}
	}
}
