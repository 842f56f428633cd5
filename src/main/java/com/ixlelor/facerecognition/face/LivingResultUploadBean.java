/*
 * Parses the liveness upload response; it succeeds when result is zero and keeps
 * result_rows.request_time, which stays empty when result_rows is absent.
 */
package com.ixlelor.facerecognition.face;

import com.ixlelor.net.bean.BaseCompatibleResultData;

import org.json.JSONException;
import org.json.JSONObject;

public class LivingResultUploadBean extends BaseCompatibleResultData {

    public String requestTime = "";

    @Override
    public boolean parseData(JSONObject jsonObject) throws JSONException {
        result = jsonObject.getInt("result");
        resInfo = jsonObject.getString("res_info");
        if (result != 0) {
            return false;
        }

        JSONObject tmp = jsonObject.optJSONObject("result_rows");
        if (tmp != null) {
            requestTime = tmp.optString("request_time");
        }

        return true;
    }
}
