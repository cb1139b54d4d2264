/*
 * Supplies the SMessage type Gson uses for car search results.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.entity.SMessage;

class CarSearchTypeToken extends com.google.gson.reflect.TypeToken<SMessage>{}
