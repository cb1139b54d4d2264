/*
 * Holds one record of fifteen fields that mixes types: difftime, endtime, pid and status are ints,
 * and the rest, including starttime, autime, auprice and maxprice, are strings. Getters and
 * setters store and return values as given, with no conversion between the two forms.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

public class OfferPriceRecordEntity extends ApiResponse{
	private String auprice;
	private String autime;
	private String carname;
	private String catid;
	private String city;
	/**
	 * difftime and endtime are ints while starttime and autime are strings, so comparing times
	 * across these fields needs the string side parsed first; an unset int reads as 0, which
	 * cannot be told apart from a real zero.
	 */
	private int difftime;
	private int endtime;
	private String kilometre;
	private String mainpic;
	/**
	 * Kept as text like auprice, so compare such values only after parsing: as strings, "900"
	 * sorts after "1000" because '9' follows '1'.
	 */
	private String maxprice;
	private int pid;
	private String regdate;
	private String starttime;
	private int status;
	private String uid;
	
	public String getAuprice() {
		return auprice;
	}
	public String getAutime() {
		return autime;
	}
	public String getCarname() {
		return carname;
	}
	public String getCatid() {
		return catid;
	}
	public String getCity() {
		return city;
	}
	public int getDifftime() {
		return difftime;
	}
	public int getEndtime() {
		return endtime;
	}
	public String getKilometre() {
		return kilometre;
	}
	public String getMainpic() {
		return mainpic;
	}
	public String getMaxprice() {
		return maxprice;
	}
	public int getPid() {
		return pid;
	}
	public String getRegdate() {
		return regdate;
	}
	public String getStarttime() {
		return starttime;
	}
	public int getStatus() {
		return status;
	}
	public String getUid() {
		return uid;
	}
	public void setAuprice(String auprice) {
		this.auprice = auprice;
	}
	public void setAutime(String autime) {
		this.autime = autime;
	}
	public void setCarname(String carname) {
		this.carname = carname;
	}
	public void setCatid(String catid) {
		this.catid = catid;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setDifftime(int difftime) {
		this.difftime = difftime;
	}
	public void setEndtime(int endtime) {
		this.endtime = endtime;
	}
	public void setKilometre(String kilometre) {
		this.kilometre = kilometre;
	}
	public void setMainpic(String mainpic) {
		this.mainpic = mainpic;
	}
	public void setMaxprice(String maxprice) {
		this.maxprice = maxprice;
	}
	public void setPid(int pid) {
		this.pid = pid;
	}
	public void setRegdate(String regdate) {
		this.regdate = regdate;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	
	
	
}
