/*
 * Stores the plain display options that ImageOptions.getPlainOptions builds on first use; the
 * package-private field is null until then.
 */
package com.symeto.tuzhong.image;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

final class PlainOptionsHolder{
	static DisplayImageOptions options;
}
