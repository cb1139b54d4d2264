/*
 * Carries a car id, a put-away flag and a price as text for one car, with plain accessors and a
 * toString that prints all three.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

public class CarInStoreEntity extends ApiResponse {

	private String carid;
	private boolean isputaway;
	private String price;
	public String getCarid() {
		return carid;
	}
	public String getPrice() {
		return price;
	}
	/**
	 * The boolean getter adds the is prefix to a field name that already starts with is, which
	 * gives isIsputaway; the flag reads false until set.
	 */
	public boolean isIsputaway() {
		return isputaway;
	}
	public void setCarid(String carid) {
		this.carid = carid;
	}
	public void setIsputaway(boolean isputaway) {
		this.isputaway = isputaway;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	@Override
	public String toString() {
		return "CarInStoreEntity [carid=" + carid + ", isputaway=" + isputaway
				+ ", price=" + price + "]";
	}
	
	
}
