/*
 * Describes one series entry: an int series_id with its name and group name, behind getter and
 * setter pairs that keep the fields' underscores in their names.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

public class FilterSubBrandMessage extends ApiResponse{
	
	private String series_groupname;
	private int series_id;
	private String series_name;
	public String getSeries_groupname() {
		return series_groupname;
	}
	public int getSeries_id() {
		return series_id;
	}
	public String getSeries_name() {
		return series_name;
	}
	public void setSeries_groupname(String series_groupname) {
		this.series_groupname = series_groupname;
	}
	public void setSeries_id(int series_id) {
		this.series_id = series_id;
	}
	public void setSeries_name(String series_name) {
		this.series_name = series_name;
	}

}
