/*
 * Reports whether the Wi-Fi or mobile network is connected or connecting, using the
 * ConnectivityManager system service; other network types are not checked.
 */
package com.symeto.tuzhong.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
	
	public NetworkUtils() {}
	
	public static boolean isNetworkAvailable(Context ctx) {
		ConnectivityManager conn = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return wifiInfo.isConnectedOrConnecting() || mobileInfo.isConnectedOrConnecting();
	}
}
