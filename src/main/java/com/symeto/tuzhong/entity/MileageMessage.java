/*
 * Holds a paged list of Mileage entries with count, page and pagesize, on top of whatever
 * ApiResponse carries. The nested Mileage type holds one entry's addtime, info and mileage as
 * text. Nothing is computed or checked: each setter stores its argument as given, so an unset
 * field reads back as null, or 0 for pagesize.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import java.util.List;

public class MileageMessage extends ApiResponse{
	
	/**
	 * count and page are text while pagesize is an int, so callers must parse count or page before
	 * doing arithmetic with them.
	 */
	private String count;
	private List<Mileage> list;
	private String page;
	private int pagesize;
	public String getCount() {
		return count;
	}
	public List<Mileage> getList() {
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
	public void setList(List<Mileage> list) {
		this.list = list;
	}
	public void setPage(String page) {
		this.page = page;
	}
	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}

	public static class Mileage extends ApiResponse{
		private String addtime;
		private String info;
		private String mileage;
		
		public String getAddtime() {
			return addtime;
		}
		public String getInfo() {
			return info;
		}
		public String getMileage() {
			return mileage;
		}
		public void setAddtime(String addtime) {
			this.addtime = addtime;
		}
		public void setInfo(String info) {
			this.info = info;
		}
		public void setMileage(String mileage) {
			this.mileage = mileage;
		}
		/**
		 * Builds a debug string of all three fields; a null field prints as "null".
		 */
		@Override
		public String toString() {
			return "Mileage [addtime=" + addtime + ", info=" + info
					+ ", mileage=" + mileage + "]";
		}
		
		
	}
	

}
