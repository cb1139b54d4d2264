/*
 * Stores the fading display options that ImageOptions.getRoundedOptions builds on first use; the
 * package-private field is null until then.
 */
package com.symeto.tuzhong.image;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

final class RoundedOptionsHolder{
	static DisplayImageOptions options;
}
