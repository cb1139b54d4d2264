package com.symeto.tuzhong.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Home bottom bar: 0 买车 (browse cars), 1 卖车 (sell), 2 资讯 (news), 3 我的 (me).
 */
public class MainFootView extends TabFooter {

	private HomeTabListener listener;

	public MainFootView(Context context) {
		this(context, null);
	}

	public MainFootView(Context context, AttributeSet attrs) {
		super(context, attrs, new String[] { "买车", "卖车", "资讯", "我的" });
	}

	public void setListener(HomeTabListener listener) {
		this.listener = listener;
	}

	@Override
	void onTabClicked(int tab) {
		if (listener != null) {
			listener.onTabSelected(tab);
		}
	}
}
