/*
 * Carries a paged list of MoneyDeatils rows with count, page and pagesize, in the same shape as
 * MileageMessage. Each MoneyDeatils row stores addtime, orderno and price as plain strings, with
 * no parsing or checks.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import java.util.List;

public class MoneyDeatilsMessage extends ApiResponse{
	/**
	 * Kept as text, so a missing value stays null, unlike pagesize, which reads 0 when never set.
	 */
	private String count;
	private List<MoneyDeatils> list;
	private String page; 
	private int pagesize;
	public String getCount() {
		return count;
	}
	
	
	public List<MoneyDeatils> getList() {
		return list;
	}


	public String getPage() {
		return page;
	}


	public int getPagesize() {
		return pagesize;
	}


	public void setCount(String count) {
		this.count = count;
	}


	public void setList(List<MoneyDeatils> list) {
		this.list = list;
	}


	public void setPage(String page) {
		this.page = page;
	}


	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}

	public static class MoneyDeatils extends ApiResponse{
		private String addtime;
		private String orderno;
		/**
		 * price is a string, so any sum over the list needs each value parsed first.
		 */
		private String price;
		public String getAddtime() {
			return addtime;
		}
		public String getOrderno() {
			return orderno;
		}
		public String getPrice() {
			return price;
		}
		public void setAddtime(String addtime) {
			this.addtime = addtime;
		}
		public void setOrderno(String orderno) {
			this.orderno = orderno;
		}
		public void setPrice(String price) {
			this.price = price;
		}
		
		
	}

}
