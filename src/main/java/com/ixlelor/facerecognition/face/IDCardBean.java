/*
 * Holds the citizen id, name and two image URLs from an ID card response. It is filled by parsing
 * JSON and can be passed between components as a Parcelable.
 */
package com.ixlelor.facerecognition.face;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixlelor.net.bean.BaseCompatibleResultData;

import org.json.JSONException;
import org.json.JSONObject;

public class IDCardBean extends BaseCompatibleResultData implements Parcelable {
    public String citizenId;//身份证号
    public String name;//姓名
    public String creditFront;//身份证原图
    public String creditBack;//人像原图

    public static final Creator<IDCardBean> CREATOR = new Creator<IDCardBean>() {
        @Override
        public IDCardBean createFromParcel(Parcel in) {
            return new IDCardBean(in);
        }

        @Override
        public IDCardBean[] newArray(int size) {
            return new IDCardBean[size];
        }
    };

    public IDCardBean() {}

    @Override
    public boolean parseData(JSONObject object) throws JSONException {
        // getInt and getString throw JSONException if result or res_info is missing, whereas
        // optString below yields an empty string for an absent field.
        result = object.getInt("result");
        resInfo = object.getString("res_info");

        // Any non-zero result fails before result_rows is read, leaving the data fields null.
        if (result != 0) {
            return false;
        }

        JSONObject tmp = object.optJSONObject("result_rows");
        if (tmp != null) {
            citizenId = tmp.optString("citizen_id");
            name = tmp.optString("name");
            creditFront = tmp.optString("credit_front_url");
            creditBack = tmp.optString("credit_back_url");
        } else {
            // A zero result without result_rows still counts as a parse failure.
            return false;
        }

        return true;
    }

    /**
     * Reads in the same order that writeToParcel writes; changing one order without the other
     * would swap fields.
     */
    protected IDCardBean(Parcel in) {
        citizenId = in.readString();
        name = in.readString();
        creditFront = in.readString();
        creditBack = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(citizenId);
        dest.writeString(name);
        dest.writeString(creditFront);
        dest.writeString(creditBack);
    }
}
