/*
 * Holds three String arrays of filter choices, for mileage, age and brand type, with plain
 * accessors and a toString that lists each array's contents.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import java.util.Arrays;

public class ChooseMessage extends ApiResponse {
	/**
	 * Setters store the caller's arrays and getters return them directly, with no copying.
	 */
	private String[] kilometre;
	private String[] age;
	private String[] brandtype;
	
	public String[] getAge() {
		return age;
	}
	public String[] getBrandtype() {
		return brandtype;
	}
	public String[] getKilometre() {
		return kilometre;
	}
	public void setAge(String[] age) {
		this.age = age;
	}
	public void setBrandtype(String[] brandtype) {
		this.brandtype = brandtype;
	}
	public void setKilometre(String[] kilometre) {
		this.kilometre = kilometre;
	}
	@Override
	public String toString() {
		return "ChooseMessage [kilometre=" + Arrays.toString(kilometre)
				+ ", age=" + Arrays.toString(age) + ", brandtype="
				+ Arrays.toString(brandtype);
	}
	
	
	
}
