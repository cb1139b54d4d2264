/*
 * Carries the list of completed auction deals. Each SuccCar gives the car name, its main picture,
 * the winning price and the time the auction closed.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import java.util.List;

//////////////  成交记录列表
public class SuccAuctionCarMessage extends ApiResponse{
	/**
	 * Stays null until setList is called, so callers must check it before iterating.
	 */
	private List<SuccCar> list;

	public List<SuccCar> getList() {
		return list;
	}

	public void setList(List<SuccCar> list) {
		this.list = list;
	}
	
	public static class SuccCar extends ApiResponse{
	//	成交拍卖时间
		private String auctiontime;
	//	拍卖车名字
		private String carname;
	//	车图
		private String mainpic;
	//	竞拍成功的价格
		private String price;

		public String getAuctiontime() {
			return auctiontime;
		}

		public String getCarname() {
			return carname;
		}

		public String getMainpic() {
			return mainpic;
		}

		/**
		 * The winning price stays a String, so parse it before comparing or summing.
		 */
		public String getPrice() {
			return price;
		}

		public void setAuctiontime(String auctiontime) {
			this.auctiontime = auctiontime;
		}

		public void setCarname(String carname) {
			this.carname = carname;
		}

		public void setMainpic(String mainpic) {
			this.mainpic = mainpic;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		/**
		 * Prints the name, picture, price and time on one line for logging.
		 */
		@Override
		public String toString() {
			return "SuccCar [carname=" + carname + ", mainpic=" + mainpic
					+ ", price=" + price + ", auctiontime=" + auctiontime + "]";
		}
	
	
	}
}
