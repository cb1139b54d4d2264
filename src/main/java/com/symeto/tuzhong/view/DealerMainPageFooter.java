package com.symeto.tuzhong.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Dealer bottom bar: 0 首页 (shop home), 1 竞拍 (auctions), 2 快捷 (quick menu), 3 我的 (me).
 */
public class DealerMainPageFooter extends TabFooter {

	private DealerTabListener listener;

	public DealerMainPageFooter(Context context) {
		this(context, null);
	}

	public DealerMainPageFooter(Context context, AttributeSet attrs) {
		super(context, attrs, new String[] { "首页", "竞拍", "快捷", "我的" });
	}

	public void setListener(DealerTabListener listener) {
		this.listener = listener;
	}

	/**
	 * Redraws the bar with the current tab shown as current.
	 */
	public void refresh() {
		setCurrentTab(currentTab);
		invalidate();
	}

	@Override
	void onTabClicked(int tab) {
		if (listener != null) {
			listener.onTabSelected(tab);
		}
	}
}
