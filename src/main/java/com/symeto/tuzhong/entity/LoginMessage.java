/*
 * Read-only bean for the login response: beyond ApiResponse it carries the user's profile, contact
 * and identity fields, dealer and location data, and the auction rules as key/value rows. Only
 * getters exist, so nothing in this class fills or changes the fields, and getAuctionrule hands
 * back the stored list itself.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

import java.util.List;

/**
 * 登录返回的用户信息; AppState.saveUserInfo copies it into UserInfo.
 */
public class LoginMessage extends ApiResponse {
	private String succ;
	private String ischeck;
	private String userid;
	private String name;
	private String sex;
	private String qq;
	private String birthday;
	private String logo;
	private String email;
	private String address;
	private String company;
	private String idcard;
	/**
	 * isdealer is an int, while ischeck, isauction and isattestation are strings, so these flags
	 * are read and compared in different ways.
	 */
	private int isdealer;
	/**
	 * cid and aid are ints, whereas userid and dealerid are strings.
	 */
	private int cid;
	private String city;
	private int aid;
	private String province;
	private String isauction;
	private String isattestation;
	private String dealerid;
	private String dealername;
	private String idcard_frontpic;
	private String business_licence;
	private int messinfo;
	private List<AuctionRule> auctionrule;

	public String getSucc() {
		return succ;
	}

	public String getIscheck() {
		return ischeck;
	}

	public String getUserid() {
		return userid;
	}

	public String getName() {
		return name;
	}

	public String getSex() {
		return sex;
	}

	public String getQq() {
		return qq;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getLogo() {
		return logo;
	}

	public String getEmail() {
		return email;
	}

	public String getAddress() {
		return address;
	}

	public String getCompany() {
		return company;
	}

	public String getIdcard() {
		return idcard;
	}

	public int getIsdealer() {
		return isdealer;
	}

	public int getCid() {
		return cid;
	}

	public String getCity() {
		return city;
	}

	public int getAid() {
		return aid;
	}

	public String getProvince() {
		return province;
	}

	public String getIsauction() {
		return isauction;
	}

	public String getIsattestation() {
		return isattestation;
	}

	public String getDealerid() {
		return dealerid;
	}

	public String getDealername() {
		return dealername;
	}

	public String getIdcard_frontpic() {
		return idcard_frontpic;
	}

	public String getBusiness_licence() {
		return business_licence;
	}

	public int getMessinfo() {
		return messinfo;
	}

	public List<AuctionRule> getAuctionrule() {
		return auctionrule;
	}

	/**
	 * 拍卖规则, one key/value row
	 */
	public static class AuctionRule {
		/**
		 * key and value are both strings, and like its outer class AuctionRule has getters only.
		 */
		private String key;
		private String value;

		public String getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}
	}
}
