/*
 * Carries a list of auction sessions. Each Session holds its car count, end and rest times, title
 * and id, plus the AuctionCar entries shown in that session.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import java.util.ArrayList;
import java.util.List;

//////////获得场次信息
public class SessionMessage extends ApiResponse{
	/**
	 * Stays null until setList runs, unlike each Session's car list, which starts empty.
	 */
	private List<Session> list;
	public List<Session> getList() {
		return list;
	}
	public void setList(List<Session> list) {
		this.list = list;
	}
	
	public static class Session extends ApiResponse{
	//	场次中的车的数量
		private int carcount;
	//	场次的结束时间
		private String endtime;
	//	场次的id
		private int id;
	//	场次下次的时间
		private String resttime;
	//	场次标题
		private String title;
	
		/**
		 * Starts as an empty ArrayList, so getList returns a non-null list unless setList is later
		 * passed null.
		 */
		private List<AuctionCarMessage.AuctionCar> list = new ArrayList<AuctionCarMessage.AuctionCar>();

		/**
		 * carcount is stored on its own and is not computed from list.size(), so the two can
		 * differ.
		 */
		public int getCarcount() {
			return carcount;
		}

		public String getEndtime() {
			return endtime;
		}

		public int getId() {
			return id;
		}

		/**
		 * Returns the stored list itself, so a caller that adds to it changes this Session.
		 */
		public List<AuctionCarMessage.AuctionCar> getList() {
			return list;
		}

		public String getResttime() {
			return resttime;
		}

		public String getTitle() {
			return title;
		}

		public void setCarcount(int carcount) {
			this.carcount = carcount;
		}

		public void setEndtime(String endtime) {
			this.endtime = endtime;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setList(List<AuctionCarMessage.AuctionCar> list) {
			this.list = list;
		}

		public void setResttime(String resttime) {
			this.resttime = resttime;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	
	
	
	}
}
