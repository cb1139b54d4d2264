/*
 * Holds a String together with an int id and an int ischeck, each behind a plain getter and
 * setter.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

public class EventFirst extends ApiResponse{

	/**
	 * The field name starts with a capital E and the setter parameter, estring, differs only in
	 * case. Because of that, the setter can assign the field without this. and nothing is
	 * shadowed.
	 */
	private String Estring;
	private int id;
	private int ischeck;
	public String getEstring() {
		return Estring;
	}
	public int getId() {
		return id;
	}
	public int getIscheck() {
		return ischeck;
	}
	public void setEstring(String estring) {
		Estring = estring;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIscheck(int ischeck) {
		this.ischeck = ischeck;
	}
	
}
