// Stand-in for JPush's cn.jpush.android.api.TagAliasCallback (JPush is served by no registry).
// Answers JPushInterface.setTags: responseCode 0 is success.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int responseCode, String alias, Set<String> tags);
}
