package com.ixlelor.base;

import android.annotation.SuppressLint;

import com.google.gson.JsonObject;
import com.ixlelor.net.bean.BaseScene;

/**
 * <p/>
 * SDK初始化校验 场景
 * <p/>
 * Info:{
 * xin_sdk_check:{
 * sdkInitCheck:{
 * client_id:""
 * redirect_uri:""
 * attach:{}
 * }
 * }
 * }
 */
@SuppressLint("Java  Def")
public class CheckScene extends BaseScene {

    public String client_id;
    public String redirect_uri;
    public JsonObject attach;

    public CheckScene() {
        // Group and scene names match the xin_sdk_check and sdkInitCheck keys in the layout above.
        super("xin_sdk_check", "sdkInitCheck");
    }
}
