/*
 * On JPush result code 6002, resends the stored tag set with the remaining retry count when a
 * network is up, else shows a connection toast; other codes are ignored.
 */
package com.symeto.tuzhong.util;

import android.content.Context;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class TagSetRetryCallback implements TagAliasCallback {

	private final Context context;
	private final int retryCount;
	private final Set tags;

	TagSetRetryCallback(Context context, Set tags, int retryCount) {
		this.context = context;
		this.tags = tags;
		this.retryCount = retryCount;
	}

	@Override
	public void gotResult(int result, String tag, Set<String> tags) {
		switch (result) {
		case 6002:
			if (NetworkUtils.isNetworkAvailable(context)) {
				// this.tags is the set first requested, not the set passed to gotResult.
				JPushTagUtils.setTagSet(context, this.tags, retryCount);
			} else {
				ToastUtil.showToast(context, "请检查网络连接状态");
			}
			break;
		}
	}
}
