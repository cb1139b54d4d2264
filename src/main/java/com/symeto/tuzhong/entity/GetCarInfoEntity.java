/*
 * Wraps a single CarMessageEntity named carinfo. Unlike its neighbours in this package, it does
 * not extend ApiResponse.
 */
package com.symeto.tuzhong.entity;

public class GetCarInfoEntity {

	private CarMessageEntity carinfo;

	public CarMessageEntity getCarinfo() {
		return carinfo;
	}

	public void setCarinfo(CarMessageEntity carinfo) {
		this.carinfo = carinfo;
	}
	
}
