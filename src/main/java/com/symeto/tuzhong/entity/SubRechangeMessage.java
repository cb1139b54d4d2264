/*
 * Holds one payment record: the account number, the id of what was paid for, the pay type and the
 * price, all kept as strings as received.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

//////////交易记录接口
public class SubRechangeMessage extends ApiResponse{
//	帐号
	private String alipayno;
//	交易对象的id
	private String id;
//	支付方式
	private String paytype;
//	交易的价格
	private String price;
	public String getAlipayno() {
		return alipayno;
	}
	public String getId() {
		return id;
	}
	public String getPaytype() {
		return paytype;
	}
	/**
	 * Price is a String, so callers must parse it before doing arithmetic.
	 */
	public String getPrice() {
		return price;
	}
	public void setAlipayno(String alipayno) {
		this.alipayno = alipayno;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	
	
}
