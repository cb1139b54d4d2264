/*
 * Fetches one page of mileage-check records for one car. Unlike the Gson-based requests, it parses
 * the reply by hand with org.json into a MileageMessage. That message holds the total mileage, the
 * page size and one Mileage entry per list item. The car id travels inside the token value, not as
 * its own parameter.
 */
package com.symeto.tuzhong.request;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.base.BaseRequest;
import com.symeto.tuzhong.entity.MileageMessage;
import com.symeto.tuzhong.util.AppState;
import com.symeto.tuzhong.util.Syso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 里程检测的记录
 */
public class MileageListRequest extends BaseRequest {
    /**
     * The page is kept as a String and appended to the URL unchanged.
     */
    private String page;
    private String carId;
    private MileageMessage response;

    public MileageListRequest(String page,String carId) {
        this.page = page;
        this.carId = carId;
    }

    @Override
    public ApiResponse parseResponse(String data) {
        Syso.a("data = " + data);
        response = parseJson(data);
        return response;
    }

    @Override
    public Object getParams() {
        return null;
    }

    /**
     * Every key read here is required. A missing "list", "mileage", "page" or "pageSize", or a
     * per-item "time", "info" or "mileage", throws. The catch then returns null rather than a
     * partial message.
     */
    public MileageMessage parseJson(String data) {
        MileageMessage mm = null;
        try {
            mm = new MileageMessage();
            List<MileageMessage.Mileage> list;
            JSONObject jb = new JSONObject(data);
            JSONArray ja = jb.getJSONArray("list");
            list = new ArrayList<MileageMessage.Mileage>();
            // The top-level "mileage" value becomes the count, while each item's own "mileage"
            // fills its entry.
            mm.setCount(jb.getString("mileage"));
            mm.setPagesize(jb.getJSONObject("page").getInt("pageSize"));
            for (int i = 0; i < ja.length(); i++) {
                MileageMessage.Mileage mile = new MileageMessage.Mileage();
                // The JSON key "time" is stored as the entry's addtime.
                mile.setAddtime(ja.getJSONObject(i).getString("time"));
                mile.setInfo(ja.getJSONObject(i).getString("info"));
                mile.setMileage(ja.getJSONObject(i).getString("mileage"));
                list.add(mile);
            }
            mm.setList(list);
        } catch (Exception e) {
            Syso.a(e.getMessage());
            mm = null;
        }
        return mm;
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
        url += "&a=mileagelist";
        // The token value has three parts, "userid#token#carId". With no logged-in user it is an
        // empty string.
        setEncodedParams(AppState.userInfo != null ? AppState.userInfo.getUserid()
                + "#" + AppState.token + "#" + carId : "");
        url += "&token=" + encodedParams;
        url += "&page=" + page;
    }

}
