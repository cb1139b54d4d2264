/*
 * Captures List<SearchCarMessage> as a runtime type for Gson's brand parse.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.entity.SearchCarMessage;

import java.util.List;

class BrandListTypeToken extends com.google.gson.reflect.TypeToken<List<SearchCarMessage>>{}
