/*
 * Caches the title, remaining-time and arrow views of one group row, so SessionAdapter can rebind
 * recycled views.
 */
package com.symeto.tuzhong.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 场次列表Group项xml文件的占位
 *
 */
class SessionGroupHolder {
	
	/**
	 * 场次标题
	 */
	TextView titleView;
	
	/**
	 * 场次剩余时间
	 */
	TextView restTimeView;
	
	/**
	 * 展开状态的箭头
	 */
	ImageView arrowIcon;

	final SessionAdapter owner;

	SessionGroupHolder(SessionAdapter owner) {
		this.owner = owner;
	}

}
