package com.qualeza.dunkshoe.tools;

import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

/**
 * The answer of the update check: updateflag "0" or "1" offers the update, "-1" means none.
 */
public class VersionModel {
    private String updateflag;
    private String updateurl;
    private String updateinfo;
    private String currentversion;

    VersionModel(JSONObject response) {
        updateflag = CommonUtils.V(response, "updateflag");
        updateurl = CommonUtils.V(response, "updateurl");
        updateinfo = CommonUtils.V(response, "updateinfo");
        currentversion = CommonUtils.V(response, "currentversion");
    }

    public String getUpdateflag() {
        return updateflag;
    }

    public String getUpdateurl() {
        return updateurl;
    }

    public String getUpdateinfo() {
        return updateinfo;
    }

    public String getCurrentversion() {
        return currentversion;
    }
}
