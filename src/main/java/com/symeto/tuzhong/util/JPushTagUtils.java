/*
 * Registers push tags with JPush, passing a retry callback that holds one fewer try each time, so
 * maxRetries caps the attempts: 3 allows three setTags calls, and 0 or less sends nothing.
 */
package com.symeto.tuzhong.util;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushTagUtils {

	public static void setTagsWithRetry(Context context, int maxRetries) {
		Syso.log("initTag");
		if (maxRetries > 0) {
			Set<String> set = new LinkedHashSet<String>();
			// Requires AppState.userInfo to be set first, as saveUserInfo does.
			set.add(AppState.userInfo.getMobilephone());
			JPushInterface.setTags(context, set, new TagRetryCallback(context, maxRetries - 1));
			
		}
	}
	
	public static void setTagSet(Context context, Set<String> tags, int maxRetries) {
		Syso.log("initTag");
		if (maxRetries > 0) {
			JPushInterface.setTags(context, tags, new TagSetRetryCallback(context, tags, maxRetries - 1));
		}
	}
}
