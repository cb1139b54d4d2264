/*
 * Holds one car series under a brand, found by name: its numeric id, its name and its year.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

////////根据名字查询品牌下面的车系
public class SubSubBrandMessage extends ApiResponse{
//	品牌中的车系id
	private int styles_id;
//	品牌中的车系名字
	private String styles_name;
//	品牌车系的年份
	private String styles_year;
	public int getStyles_id() {
		return styles_id;
	}
	public String getStyles_name() {
		return styles_name;
	}
	/**
	 * Year is a String, not an int, so it is kept exactly as given.
	 */
	public String getStyles_year() {
		return styles_year;
	}
	public void setStyles_id(int styles_id) {
		this.styles_id = styles_id;
	}
	public void setStyles_name(String styles_name) {
		this.styles_name = styles_name;
	}
	public void setStyles_year(String styles_year) {
		this.styles_year = styles_year;
	}
	
	
	
}
