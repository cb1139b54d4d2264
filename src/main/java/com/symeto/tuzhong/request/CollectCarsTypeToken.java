/*
 * Supplies the SMessage type Gson uses for collected-car results.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.entity.SMessage;

class CollectCarsTypeToken extends com.google.gson.reflect.TypeToken<SMessage>{}
