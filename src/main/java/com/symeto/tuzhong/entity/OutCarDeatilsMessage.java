/*
 * Carries a paged list of OutCar rows with page and pagesize; each OutCar keeps carname, dealtime
 * and price as strings. There is no count field, so the only size known here is the length of
 * list.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import java.util.List;

public class OutCarDeatilsMessage extends ApiResponse{
	private List<OutCar> list;
	private String page;
	private int pagesize;
	public List<OutCar> getList() {
		return list;
	}
	public String getPage() {
		return page;
	}
	public int getPagesize() {
		return pagesize;
	}
	public void setList(List<OutCar> list) {
		this.list = list;
	}
	public void setPage(String page) {
		this.page = page;
	}
	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}
	
	/**
	 * OutCar extends ApiResponse, so each row also carries whatever fields that base holds.
	 */
	public static class OutCar extends ApiResponse{
		private String carname;
		private String dealtime;
		private String price;
		public String getCarname() {
			return carname;
		}
		public String getDealtime() {
			return dealtime;
		}
		public String getPrice() {
			return price;
		}
		public void setCarname(String carname) {
			this.carname = carname;
		}
		public void setDealtime(String dealtime) {
			this.dealtime = dealtime;
		}
		public void setPrice(String price) {
			this.price = price;
		}
		
		
	}
}
