/*
 * Carries one car file feedback entry as an ApiResponse subclass. It holds the feedback time, car
 * detail, feedback content, the user's payment and refund methods, and the car id, all as Strings
 * set and read through plain accessors.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

/**
 * 车辆档案反馈消息实体类
 */
public class CarBackMessage extends ApiResponse {
	/**
	 * 反馈时间
	 */
	private String addtime;
	
	/**
	 * 车辆信息
	 */
	private String detail;
	
	/**
	 * 用户收款方式
	 */
	private String gathering;
	
	/**
	 * 车辆档案反馈内容 
	 */
	private String info;
	
	/**
	 * 用户退款方式 
	 */
	private String reimburse;
	
	/**
	 * 车辆id
	 */
	private String carid;

	/**
	 * No field has an initial value, so each getter returns null until its setter runs. The class
	 * does no checks or conversion.
	 */
	public String getAddtime() {
		return addtime;
	}

	public String getCarid() {
		return carid;
	}

	public String getDetail() {
		return detail;
	}

	public String getGathering() {
		return gathering;
	}

	public String getInfo() {
		return info;
	}

	public String getReimburse() {
		return reimburse;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setGathering(String gathering) {
		this.gathering = gathering;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setReimburse(String reimburse) {
		this.reimburse = reimburse;
	}

	
}
