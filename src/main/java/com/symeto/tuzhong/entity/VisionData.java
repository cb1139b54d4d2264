/*
 * Holds an app update check result: the new version code and name, the apk name, the download
 * address, the change notes and a force-update flag.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;

public class VisionData extends ApiResponse {
//	版本编码
	private int versioncode;
//	升级内容
	private String updatecontent;
//	 升级版本的下载地址
	private String downloadurl;
//  升级后的软件的名字
	private String versionname;
//  升级的软件名字
	private String apkname;
//  强制更新
	private int isforceupdate;
	
	public String getApkname() {
		return apkname;
	}
	public String getDownloadurl() {
		return downloadurl;
	}
	/**
	 * isforceupdate is an int, not a boolean, so callers compare its value rather than testing it
	 * as true or false.
	 */
	public int getIsforceupdate() {
		return isforceupdate;
	}
	public String getUpdatecontent() {
		return updatecontent;
	}
	/**
	 * versioncode is an int, so it can be compared numerically, unlike versionname, which is free
	 * text.
	 */
	public int getVersioncode() {
		return versioncode;
	}
	public String getVersionname() {
		return versionname;
	}
	public void setApkname(String apkname) {
		this.apkname = apkname;
	}
	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}
	public void setIsforceupdate(int isforceupdate) {
		this.isforceupdate = isforceupdate;
	}
	public void setUpdatecontent(String updatecontent) {
		this.updatecontent = updatecontent;
	}
	public void setVersioncode(int versioncode) {
		this.versioncode = versioncode;
	}
	public void setVersionname(String versionname) {
		this.versionname = versionname;
	}
	/**
	 * Lists all six fields in declaration order for logging.
	 */
	@Override
	public String toString() {
		return "VisionData [versioncode=" + versioncode + ", updatecontent="
				+ updatecontent + ", downloadurl=" + downloadurl
				+ ", versionname=" + versionname + ", apkname=" + apkname
				+ ", isforceupdate=" + isforceupdate + "]";
	}
	
}
