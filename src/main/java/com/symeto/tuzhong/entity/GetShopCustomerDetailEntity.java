/*
 * Combines one car record, a DefaultDataMessage named carinfo, with one CustomerEntity named
 * cliinfo. Both references are stored as given and read null until set.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

public class GetShopCustomerDetailEntity extends ApiResponse{

	private DefaultDataMessage carinfo;
	private CustomerEntity cliinfo;
	public DefaultDataMessage getCarinfo() {
		return carinfo;
	}
	public CustomerEntity getCliinfo() {
		return cliinfo;
	}
	public void setCarinfo(DefaultDataMessage carinfo) {
		this.carinfo = carinfo;
	}
	public void setCliinfo(CustomerEntity cliinfo) {
		this.cliinfo = cliinfo;
	}
	
	
}
