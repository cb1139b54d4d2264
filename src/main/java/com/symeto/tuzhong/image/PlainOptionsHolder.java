package com.symeto.tuzhong.image;

import com.d.a.b.d_2;

/**
 * Null until getPlainOptions builds it on first use.
 */
final class PlainOptionsHolder{
	static d_2 options;
}
