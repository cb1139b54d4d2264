/*
 * Carries a paged list of PaymentDeatils rows with page and pagesize. Each row stores bidprice,
 * carname, dealtime, price and profit as strings, with no parsing or checks.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import java.util.List;

public class PaymentDeatilsMessage extends ApiResponse {
	private List<PaymentDeatils> list;
	private String page;
	private int pagesize;
	public List<PaymentDeatils> getList() {
		return list;
	}
	public String getPage() {
		return page;
	}
	public int getPagesize() {
		return pagesize;
	}
	public void setList(List<PaymentDeatils> list) {
		this.list = list;
	}
	public void setPage(String page) {
		this.page = page;
	}
	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}
	
	
	
	public static class PaymentDeatils extends ApiResponse{
		
		private String bidprice;
		private String carname;
		private String dealtime;
		private String price;
		/**
		 * profit is stored as given and not derived here from price and bidprice, so whatever
		 * fills this object has to keep the three values consistent.
		 */
		private String profit;
		public String getBidprice() {
			return bidprice;
		}
		public String getCarname() {
			return carname;
		}
		public String getDealtime() {
			return dealtime;
		}
		public String getPrice() {
			return price;
		}
		public String getProfit() {
			return profit;
		}
		public void setBidprice(String bidprice) {
			this.bidprice = bidprice;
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
		public void setProfit(String profit) {
			this.profit = profit;
		}
		
		
	}
}
