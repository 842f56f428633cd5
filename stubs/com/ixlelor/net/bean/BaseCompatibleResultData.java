package com.ixlelor.net.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the pay SDK's response base: result 0 means success, resInfo is the server's
 * message, and subclasses read their own fields in parseData.
 */
public abstract class BaseCompatibleResultData {
    public int result = -1;
    public String resInfo = "";

    /**
     * @return true when the response holds a usable result
     */
    public abstract boolean parseData(JSONObject jsonObject) throws JSONException;
}
