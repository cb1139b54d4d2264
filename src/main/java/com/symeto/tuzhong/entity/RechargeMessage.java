/*
 * Mutable bean over ApiResponse with three string fields, id included, each with a getter and
 * setter and each null until set.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

/**
 * 充值订单: the "recharge" object {id, info, orderno}, read by RechargeTask.
 */
public class RechargeMessage extends ApiResponse {
	private String id;
	private String info;
	private String orderno;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}
}
