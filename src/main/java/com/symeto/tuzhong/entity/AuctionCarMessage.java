/*
 * Models a page of auction cars: the outer ApiResponse holds an index and a list of AuctionCar
 * entries. Each entry carries the car name, ids, mileage, registration date, picture, city and
 * three price figures. Ids are ints while prices, mileage and dates are Strings, so callers must
 * parse the text before comparing prices.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import java.util.List;

public class AuctionCarMessage extends ApiResponse {
	
	/**
	 * As a primitive int, indexid is 0 until setIndexid runs, whereas list stays null until
	 * setList runs.
	 */
	private int indexid;
	private List<AuctionCar> list;

	public int getIndexid() {
		return indexid;
	}

	/**
	 * The list reference is stored and returned as is, with no copy, so changes a caller makes to
	 * the list show through this object.
	 */
	public List<AuctionCar> getList() {
		return list;
	}

	public void setIndexid(int indexid) {
		this.indexid = indexid;
	}

	public void setList(List<AuctionCar> list) {
		this.list = list;
	}
	
	/**
	 * A static nested class, so an AuctionCar can be created without an outer AuctionCarMessage.
	 * It also extends ApiResponse itself.
	 */
	public static class AuctionCar extends ApiResponse {
		
		/**
		 * 车名
		 */
		private String carname;
		
		/**
		 * 车辆id
		 */
		private int id;
		
		/**
		 * 竞价id
		 */
		private int auctionid;
		
		/**
		 * 里程
		 */
		private String kilometre;
		
		/**
		 * 上牌时间
		 */
		private String regdate;
		
		/**
		 * 车辆图片
		 */
		private String mainpic;
		
		/**
		 *  所在城市
		 */
		private String city;
		
		/**
		 * 最高出价
		 */
		private String maxprice;
		
		/**
		 * 我的最高出价
		 */
		private String myprice;
		
		/**
		 * 最低价
		 */
		private String minprice;

		/**
		 * ischeck has no doc comment. Here it is an int, whereas CarDeatilsForAuctionMessage
		 * stores a field of the same name as a String.
		 */
		private int ischeck;
		
		/**
		 *  车辆种类
		 */
		private int catid;

		public String getCarname() {
			return carname;
		}

		public int getId() {
			return id;
		}

		public int getAuctionid() {
			return auctionid;
		}

		public String getKilometre() {
			return kilometre;
		}

		public String getRegdate() {
			return regdate;
		}

		public String getMainpic() {
			return mainpic;
		}

		public String getCity() {
			return city;
		}

		public String getMaxprice() {
			return maxprice;
		}

		public String getMyprice() {
			return myprice;
		}

		public String getMinprice() {
			return minprice;
		}

		public int getIscheck() {
			return ischeck;
		}

		public int getCatid() {
			return catid;
		}

		public void setCarname(String carname) {
			this.carname = carname;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setAuctionid(int auctionid) {
			this.auctionid = auctionid;
		}

		public void setKilometre(String kilometre) {
			this.kilometre = kilometre;
		}

		public void setRegdate(String regdate) {
			this.regdate = regdate;
		}

		public void setMainpic(String mainpic) {
			this.mainpic = mainpic;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public void setMaxprice(String maxprice) {
			this.maxprice = maxprice;
		}

		public void setMyprice(String myprice) {
			this.myprice = myprice;
		}

		public void setMinprice(String minprice) {
			this.minprice = minprice;
		}

		public void setIscheck(int ischeck) {
			this.ischeck = ischeck;
		}

		public void setCatid(int catid) {
			this.catid = catid;
		}

		@Override
		public String toString() {
			// Lists all twelve fields in declaration order: int fields print as numbers, and unset
			// String fields print as null.
			return "AuctionCar [carname=" + carname + ", id=" + id
					+ ", auctionid=" + auctionid + ", kilometre=" + kilometre
					+ ", regdate=" + regdate + ", mainpic=" + mainpic
					+ ", city=" + city + ", maxprice=" + maxprice
					+ ", myprice=" + myprice + ", minprice=" + minprice
					+ ", ischeck=" + ischeck + ", catid=" + catid + "]";
		}

		
	}

}
