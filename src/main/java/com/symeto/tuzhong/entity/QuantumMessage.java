/*
 * Mutable bean for a client list response: on top of ApiResponse it holds allclient, pagesize and
 * the rows as Quantum objects, each field with a getter and setter.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import java.util.List;

/**
 * 客户列表 (clientlist), read by ClientListRequest2: the rows, the page size and
 * the total client count.
 */
public class QuantumMessage extends ApiResponse {
	/**
	 * allclient is a string, not an int like pagesize, so a caller wanting a number must parse it.
	 */
	private String allclient;
	private int pagesize;
	private List<Quantum> list;

	public String getAllclient() {
		return allclient;
	}

	public void setAllclient(String allclient) {
		this.allclient = allclient;
	}

	public int getPagesize() {
		return pagesize;
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}

	/**
	 * Returns the stored list itself, so changes made through it alter this message.
	 */
	public List<Quantum> getList() {
		return list;
	}

	public void setList(List<Quantum> list) {
		this.list = list;
	}

	/**
	 * One client row.
	 */
	public static class Quantum {
		private String username;
		private String tel;
		private String sex;

		public String getUsername() {
			return username;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		public String getTel() {
			return tel;
		}

		public void setTel(String tel) {
			this.tel = tel;
		}

		public String getSex() {
			return sex;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}
	}
}
