/*
 * Holds carid, price and status as strings on top of ApiResponse, with plain accessors.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

public class OffshelvesMessage extends ApiResponse {
	private String carid;
	private String price;
	private String status;

	public String getCarid() {
		return carid;
	}

	public String getPrice() {
		return price;
	}

	public String getStatus() {
		return status;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Lists all three fields for logging; a null field prints as "null".
	 */
	@Override
	public String toString() {
		return "OffshelvesMessage [carid=" + carid + ", price=" + price
				+ ", status=" + status + "]";
	}

}
