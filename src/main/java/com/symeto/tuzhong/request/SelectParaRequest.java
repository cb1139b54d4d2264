/*
 * Fetches selection parameters as a GetColorTypeEntity. prepare appends the selectpara action and
 * the inherited token. parseResponse parses the body with Gson, keeps the result for getData and
 * returns it.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.GetColorTypeEntity;

public class SelectParaRequest extends BaseRequest {
    private GetColorTypeEntity colorTypes;
    @Override
    public ApiResponse parseResponse(String data) {
        colorTypes = parseColorTypes(data);
        return colorTypes;
    }

    @Override
    public Object getParams() {
        return null;
    }

    /**
     * Returns null when Gson throws on the body.
     */
    public GetColorTypeEntity parseColorTypes(String data) {
        GetColorTypeEntity evaluations = null;
        try {
            evaluations = new com.google.gson.Gson().fromJson(data, GetColorTypeEntity.class);
        } catch (Exception e) {
            return null;
        }
        return evaluations;
    }

    @Override
    public Object getData() {
        return colorTypes;
    }

    @Override
    public Object getPage() {
        return null;
    }

    @Override
    public void prepare() {
        url += "&a=selectpara";
        url += "&token=" + encodedParams;
    }
}
