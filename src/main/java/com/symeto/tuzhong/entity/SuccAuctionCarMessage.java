package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import java.util.List;

//////////////  成交记录列表
public class SuccAuctionCarMessage extends ApiResponse{
	/**
	 * No default value, so getList returns null until setList is called.
	 */
	private List<SuccAuctionCarMessage$SuccCar> list;

	public List<SuccAuctionCarMessage$SuccCar> getList() {
		return list;
	}

	public void setList(List<SuccAuctionCarMessage$SuccCar> list) {
		this.list = list;
	}
	
}
