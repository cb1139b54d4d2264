package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import java.util.List;

//////////获得场次信息
public class SessionMessage extends ApiResponse{
	/**
	 * No default value, so getList returns null until setList is called.
	 */
	private List<SessionMessage$Session> list;
	public List<SessionMessage$Session> getList() {
		return list;
	}
	public void setList(List<SessionMessage$Session> list) {
		this.list = list;
	}
	
}
