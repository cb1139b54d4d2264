/*
 * Captures List<FilterSubBrandMessage> as a runtime type for Gson's sub-brand parse.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.entity.FilterSubBrandMessage;

import java.util.List;

class SubBrandListTypeToken extends com.google.gson.reflect.TypeToken<List<FilterSubBrandMessage>>{}
