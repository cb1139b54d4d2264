/*
 * Caches the views of one SessionAdapter child row, which getChildView fills in. priceRow and
 * singleMyPriceView are alternatives, and the adapter shows exactly one of them per car depending
 * on its category.
 */
package com.symeto.tuzhong.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symeto.tuzhong.view.borderimage.BorderImage;

class SessionChildHolder {
	
	/**
	 * 车型名称
	 */
	TextView carNameView;
	
	/**
	 * 最高价信息显示区域
	 */
	LinearLayout priceRow;
	
	/**
	 * 最高价
	 */
	TextView maxPriceView;
	
	/**
	 * 我的出价
	 */
	TextView myPriceView;
	
	/**
	 * 当前车型没有最高价信息时，“我的出价”位置显示的单一的“我的出价”
	 */
	TextView singleMyPriceView;
	
	/**
	 * 注册日期
	 */
	TextView regDateView;
	
	/**
	 * 里程
	 */
	TextView mileageView;
	
	/**
	 * 所属城市
	 */
	TextView cityView;
	
	/**
	 * 选择标记，已选包含
	 */
	ImageView checkedIcon;
	
	/**
	 * 车型图片
	 */
	BorderImage borderImage;

	final SessionAdapter owner;

	SessionChildHolder(SessionAdapter owner) {
		this.owner = owner;
	}

}
