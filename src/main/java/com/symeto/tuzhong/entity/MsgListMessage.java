/*
 * Holds a paged list of Msg records plus page and pagesize; unlike the other paged messages here
 * it has no count field. Msg does not extend ApiResponse but implements Serializable, so a Msg can
 * be written out through Java serialization.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import java.io.Serializable;
import java.util.List;

public class MsgListMessage extends ApiResponse{
	private List<Msg> list;
	private String page;
	private int pagesize;
	public List<Msg> getList() {
		return list;
	}
	public String getPage() {
		return page;
	}
	public int getPagesize() {
		return pagesize;
	}
	public void setList(List<Msg> list) {
		this.list = list;
	}
	public void setPage(String page) {
		this.page = page;
	}
	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}
	
	public static class Msg implements Serializable{
		/**
		 * Pins the serialized form of Msg; changing this value makes Java serialization reject Msg
		 * objects written with the old value.
		 */
		private static final long serialVersionUID = 6643806859922229353L;
		private String addtime;
		/**
		 * b_type, id and isread are ints here, so an absent value reads as 0 rather than null.
		 */
		private int b_type;
		private String content;
		private String deaname;
		private int id;
		private int isread;
		private String title;
		public String getAddtime() {
			return addtime;
		}
		public int getB_type() {
			return b_type;
		}
		public String getContent() {
			return content;
		}
		public String getDeaname() {
			return deaname;
		}
		public int getId() {
			return id;
		}
		public int getIsread() {
			return isread;
		}
		public String getTitle() {
			return title;
		}
		public void setAddtime(String addtime) {
			this.addtime = addtime;
		}
		public void setB_type(int b_type) {
			this.b_type = b_type;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public void setDeaname(String deaname) {
			this.deaname = deaname;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setIsread(int isread) {
			this.isread = isread;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		
		
	}
}
