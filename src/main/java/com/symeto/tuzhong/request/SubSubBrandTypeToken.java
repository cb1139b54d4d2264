/*
 * Subclasses Gson's TypeToken so that getType reports List<SubSubBrandMessage>, which
 * SubSubBrandTask passes to fromJson.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.entity.SubSubBrandMessage;

import java.util.List;

class SubSubBrandTypeToken extends com.google.gson.reflect.TypeToken<List<SubSubBrandMessage>> {
	final SubSubBrandTask outer;

	SubSubBrandTypeToken(SubSubBrandTask subsubbrandtask) {
		super();
		outer = subsubbrandtask;
	}
}
