/*
 * Holds one dealer's summary: contact details, counts of cars in and out, a list of car entries
 * and a list of salespeople, with the two entry types defined below as static nested classes. Each
 * field is reached through a plain getter and setter pair that does no checks. Lists read null
 * until a setter runs, and the setters keep the caller's list reference rather than a copy. The
 * outer type and both nested types extend ApiResponse, so each also carries whatever that base
 * class holds.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import java.util.List;

public class DealerMainMessage extends ApiResponse{

	private String address;
	/**
	 * The setter stores the list reference as passed, so later changes the caller makes to that
	 * list show up here too.
	 */
	private List<DealerMainCar>carList;
	private String company;
	/**
	 * incars and outcars are plain ints, so they read 0 until set.
	 */
	private int incars;
	private String logo;
	private List<Saleman>manList;
	private int outcars;
	private String phone;
	public String getAddress() {
		return address;
	}
	public List<DealerMainCar> getCarList() {
		return carList;
	}
	public String getCompany() {
		return company;
	}
	public int getIncars() {
		return incars;
	}
	public String getLogo() {
		return logo;
	}
	public List<Saleman> getManList() {
		return manList;
	}
	public int getOutcars() {
		return outcars;
	}
	public String getPhone() {
		return phone;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setCarList(List<DealerMainCar> carList) {
		this.carList = carList;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public void setIncars(int incars) {
		this.incars = incars;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setManList(List<Saleman> manList) {
		this.manList = manList;
	}
	public void setOutcars(int outcars) {
		this.outcars = outcars;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	/**
	 * Prints only the two lists and the two counts. Address, company, logo and phone are left out,
	 * so they never appear in text built from this string.
	 */
	@Override
	public String toString() {
		// Each list is rendered through its elements' toString, which for the nested types below
		// prints their fields; an unset list prints as "null".
		return "DealerMainMessage [carList=" + carList + ", manList=" + manList
				+ ", incars=" + incars + ", outcars=" + outcars + "]";
	}

	/**
	 * One entry in the dealer's car list. Price, kilometre and regdate are kept as Strings, so no
	 * numeric or date parsing happens here.
	 */
	public static class DealerMainCar  extends ApiResponse{

		private String carname;
		private String city;
		private int id;
		/**
		 * ischeck is a String here, while DefaultDataMessage and EventFirst hold a field of the
		 * same name as an int.
		 */
		private String ischeck;
		private String kilometre;
		private String mainpic;
		private String price;
		private String regdate;
		public String getCarname() {
			return carname;
		}
		public String getCity() {
			return city;
		}
		public int getId() {
			return id;
		}
		public String getIscheck() {
			return ischeck;
		}
		public String getKilometre() {
			return kilometre;
		}
		public String getMainpic() {
			return mainpic;
		}
		public String getPrice() {
			return price;
		}
		public String getRegdate() {
			return regdate;
		}
		public void setCarname(String carname) {
			this.carname = carname;
		}
		public void setCity(String city) {
			this.city = city;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setIscheck(String ischeck) {
			this.ischeck = ischeck;
		}
		public void setKilometre(String kilometre) {
			this.kilometre = kilometre;
		}
		public void setMainpic(String mainpic) {
			this.mainpic = mainpic;
		}
		public void setPrice(String price) {
			this.price = price;
		}
		public void setRegdate(String regdate) {
			this.regdate = regdate;
		}
		/**
		 * Leaves ischeck out of the printed text.
		 */
		@Override
		public String toString() {
			return "DealerMainCar [carname=" + carname + ", mainpic=" + mainpic
					+ ", price=" + price + ", regdate=" + regdate + ", kilometre="
					+ kilometre + ", city=" + city + ", id=" + id + "]";
		}

	}

	/**
	 * One entry in the dealer's salesperson list. Its id is a String, while DealerMainCar's id is
	 * an int.
	 */
	public static class Saleman extends ApiResponse{

		private String id;
		private String logo;
		private String mobilephone;
		private String salename;
		public String getId() {
			return id;
		}
		public String getLogo() {
			return logo;
		}
		public String getMobilephone() {
			return mobilephone;
		}
		public String getSalename() {
			return salename;
		}
		public void setId(String id) {
			this.id = id;
		}
		public void setLogo(String logo) {
			this.logo = logo;
		}
		public void setMobilephone(String mobilephone) {
			this.mobilephone = mobilephone;
		}
		public void setSalename(String salename) {
			this.salename = salename;
		}
		@Override
		public String toString() {
			return "Saleman [salename=" + salename + ", logo=" + logo
					+ ", mobilephone=" + mobilephone + ", id=" + id + "]";
		}

	}
	
}
