/*
 * Holds one car-series search result, both as an ApiResponse and as a row of the SearchCarMessage
 * table through the afinal @Table annotation. The id field is that table's @Id key.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

///////////搜索列表
@Table(name="SearchCarMessage")
public class SearchCarMessage extends ApiResponse{
	// 车系的id
	private int b_id;
//	车系的名字
	private String b_name;
//	搜索字母
	private String icon;
//	车系对应的id
	@Id
	private int id;
//	排列用的标记
	private String mark;
//	logo图片
	private String pic;
	
	public int getB_id() {
		return b_id;
	}
	public String getB_name() {
		return b_name;
	}
	public String getIcon() {
		return icon;
	}
	public int getId() {
		return id;
	}
	
	public String getMark() {
		return mark;
	}
	public String getPic() {
		return pic;
	}
	public void setB_id(int b_id) {
		this.b_id = b_id;
	}
	public void setB_name(String b_name) {
		this.b_name = b_name;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	public void setMark(String mark) {
		this.mark = mark;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	
	
	/**
	 * Prints all six fields, with id first, for logging.
	 */
	@Override
	public String toString() {
		return "SearchCarMessage [id=" + id + ", b_id=" + b_id
				+ ", b_name=" + b_name + ", mark=" + mark + ", pic=" + pic + ", icon=" + icon + "]";
	}
	
}
