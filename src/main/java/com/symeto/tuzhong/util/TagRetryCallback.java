/*
 * On JPush result code 6002, resends the user's phone tag with the remaining retry count if a
 * network is up, else shows a toast asking to check the connection; other codes are ignored.
 */
package com.symeto.tuzhong.util;

import android.content.Context;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class TagRetryCallback implements TagAliasCallback {

	private final Context context;
	private final int retryCount;

	TagRetryCallback(Context context, int retryCount) {
		this.context = context;
		this.retryCount = retryCount;
	}

	@Override
	public void gotResult(int result, String tag, Set<String> tags) {
		switch (result) {
		case 6002:
			if (NetworkUtils.isNetworkAvailable(context)) {
				JPushTagUtils.setTagsWithRetry(context, retryCount);
			} else {
				// Display toast.
				ToastUtil.showToast(context, "请检查网络连接状态");
			}
			break;
		}
	}
}
