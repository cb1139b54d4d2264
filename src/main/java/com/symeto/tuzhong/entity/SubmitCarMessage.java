package com.symeto.tuzhong.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交车辆 form data (sell or wanted car), with one PicsInfo per picture slot.
 * piclist starts empty, so slots can be added at once.
 */
public class SubmitCarMessage {
	private String brandid;
	private String seriesid;
	private String stylesid;
	private String provinceid;
	private String cityid;
	private String platenumber;
	private String framenumber;
	private String price;
	private String ischeck;
	private List<PicsInfo> piclist = new ArrayList<PicsInfo>();

	public String getBrandid() {
		return brandid;
	}

	public void setBrandid(String brandid) {
		this.brandid = brandid;
	}

	public String getSeriesid() {
		return seriesid;
	}

	public void setSeriesid(String seriesid) {
		this.seriesid = seriesid;
	}

	public String getStylesid() {
		return stylesid;
	}

	public void setStylesid(String stylesid) {
		this.stylesid = stylesid;
	}

	public String getProvinceid() {
		return provinceid;
	}

	public void setProvinceid(String provinceid) {
		this.provinceid = provinceid;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getPlatenumber() {
		return platenumber;
	}

	public void setPlatenumber(String platenumber) {
		this.platenumber = platenumber;
	}

	public String getFramenumber() {
		return framenumber;
	}

	public void setFramenumber(String framenumber) {
		this.framenumber = framenumber;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getIscheck() {
		return ischeck;
	}

	public void setIscheck(String ischeck) {
		this.ischeck = ischeck;
	}

	public List<PicsInfo> getPiclist() {
		return piclist;
	}

	/**
	 * One picture slot: info is the encoded picture sent to the server, url the local path.
	 */
	public static class PicsInfo {
		public String info;
		public String url;

		public String getInfo() {
			return info;
		}
	}
}
