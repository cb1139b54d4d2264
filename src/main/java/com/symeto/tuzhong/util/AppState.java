/*
 * Holds process-wide mutable state in static fields: server settings and keys, the session token,
 * the signed-in user's profile, cached lookup lists and the current Activity. Any class can read
 * or replace these fields directly, and nothing here guards or synchronizes that access.
 * saveUserInfo is the one place in this class that builds userInfo, from a login response plus the
 * credentials the user typed.
 */
package com.symeto.tuzhong.util;

import android.app.Activity;

import com.symeto.tuzhong.entity.AboutMessage;
import com.symeto.tuzhong.entity.ChooseMessage;
import com.symeto.tuzhong.entity.DealerMainMessage.Saleman;
import com.symeto.tuzhong.entity.FilterChooseMessage;
import com.symeto.tuzhong.entity.GetColorTypeEntity;
import com.symeto.tuzhong.entity.LoginMessage;
import com.symeto.tuzhong.entity.LoginMessage.AuctionRule;
import com.symeto.tuzhong.entity.OptionListMessage;
import com.symeto.tuzhong.entity.ParamListMessage;
import com.symeto.tuzhong.entity.SearchCarMessage;
import com.symeto.tuzhong.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class AppState {

	public static String partner = "";

	public static String seller = "";

	public static String rsaPrivate = "";

	public static String baseUrl = "";

	public static String appId = "";

	public static String appKey = "";

	public static String webViewUrl = "";

	public static String token = "";

	public static String textI = "";

	/**
	 * The DES key of the request tokens, a setting (meta-data "deskey") read at start-up.
	 */
	public static String encryptKey = "";

	/**
	 * Starts null, unlike the other collections here, which start as empty objects.
	 */
	public static List<SearchCarMessage> searchCarList;

	public static ChooseMessage chooseMessage = new ChooseMessage();

	public static OptionListMessage optionList = new OptionListMessage();

	/**
	 * Holds whichever Activity last called setActivity; this class only ever replaces it.
	 */
	public static Activity activity;

	public static ParamListMessage paramList = new ParamListMessage();

	public static int optionVersion = 0;

	public static int intValueO = 0;

	public static boolean flagP = false;

	public static FilterChooseMessage filterChoose = new FilterChooseMessage();

	public static GetColorTypeEntity colorType = new GetColorTypeEntity();

	public static boolean debugLogging = true;

	/**
	 * Null until saveUserInfo runs; JPushTagUtils.setTagsWithRetry reads its mobile phone, so
	 * calling that first throws NullPointerException.
	 */
	public static UserInfo userInfo;

	public static List<Saleman> salemen = new ArrayList<Saleman>();

	public static List<AuctionRule> auctionRules = new ArrayList<AuctionRule>();
	
	public static AboutMessage aboutMessage = new AboutMessage(); 
	
	public static void setActivity(Activity activity) {
		AppState.activity = activity;
	}

	/**
	 * Replaces userInfo with a fresh object, so no field from an earlier session survives. The
	 * phone number and password come from the arguments, not from the response.
	 */
	public static void saveUserInfo(LoginMessage loginInfo, String username, String password) {
		userInfo = new UserInfo();
		userInfo.setUserid(loginInfo.getUserid());
		userInfo.setMobilephone(username);
		userInfo.setPassword(password);
		userInfo.setIsdealer(loginInfo.getIsdealer());
		userInfo.setQq(loginInfo.getQq());
		userInfo.setBirthday(loginInfo.getBirthday());
		userInfo.setLogo(loginInfo.getLogo());
		userInfo.setSex(loginInfo.getSex());
		userInfo.setName(loginInfo.getName());
		// City and province ids map from the response's cid and aid getters.
		userInfo.setCityid(loginInfo.getCid());
		userInfo.setCity(loginInfo.getCity());
		userInfo.setProvinceid(loginInfo.getAid());
		userInfo.setProvince(loginInfo.getProvince());
		userInfo.setEmail(loginInfo.getEmail());
		userInfo.setAddress(loginInfo.getAddress());
		userInfo.setCompany(loginInfo.getCompany());
		userInfo.setIsauction(loginInfo.getIsauction());
		userInfo.setIdcard(loginInfo.getIdcard());
		userInfo.setDealerid(loginInfo.getDealerid());
		userInfo.setIdcard_frontpic(loginInfo.getIdcard_frontpic());
		userInfo.setIsattestation(loginInfo.getIsattestation());
		userInfo.setDealername(loginInfo.getDealername());
		userInfo.setBusiness_licence(loginInfo.getBusiness_licence());
		Syso.log("message.getMeminfo():" + loginInfo.getMessinfo());
		userInfo.setMessinfo(loginInfo.getMessinfo());
		// Takes the response's list reference as is, replacing the empty default list.
		auctionRules = loginInfo.getAuctionrule();
	}

}
