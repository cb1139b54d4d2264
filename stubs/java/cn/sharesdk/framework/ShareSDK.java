// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (ShareSDK is served by no registry).
// Nothing is shared anywhere, so there is nothing to set up.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	public static void initSDK(Context context) {
	}
}
