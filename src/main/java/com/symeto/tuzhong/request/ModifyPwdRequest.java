/*
 * Sets a new password for a mobile number. getParams sends mobilephone and newpwd as form
 * parameters, and prepare appends the modifypwd action with the inherited encodedParams as the
 * token. The reply is parsed as a ResponseMessage, which parseResponse returns and getData
 * exposes.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.ResponseMessage;
import com.symeto.tuzhong.util.Syso;

import net.tsz.afinal.http.AjaxParams;

/**
 * @描述：设置密码的请求
 */
public class ModifyPwdRequest extends BaseRequest {
    private String mobilePhone;
    private String newPassword;

    private ResponseMessage response;


    public ModifyPwdRequest(String mobilePhone, String newPassword) {
        this.mobilePhone = mobilePhone;
        this.newPassword = newPassword;
    }

    @Override
    public ApiResponse parseResponse(String data) {
        Syso.print("data = " + data);
        response = parseMessage(data);
        return response;
    }

    @Override
    public Object getParams() {
        // Both values go out exactly as passed to the constructor, under the keys mobilephone and
        // newpwd.
        AjaxParams params = new AjaxParams();
        params.put("mobilephone", mobilePhone);
        params.put("newpwd", newPassword);

        return params;
    }

    /**
     * Returns null when Gson throws on the body.
     */
    public ResponseMessage parseMessage(String data) {
        try {
            com.google.gson.Gson newInstance = new com.google.gson.Gson();
            ResponseMessage rm = newInstance.fromJson(data, ResponseMessage.class);
            return rm;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Object getData() {
        return response;
    }

    @Override
    public Object getPage() {
        return null;
    }

    @Override
    public void prepare() {
        // No setEncodedParams call is made here, so the token is whatever encodedParams already
        // holds.
        url += "&a=modifypwd&token=" + encodedParams;
    }
}
