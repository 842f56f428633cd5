/*
 * Forwards a payment outcome sent by the web page to FqlPaySDK.notifyPayResult. It passes retCode
 * (default -1), retInfo (default "unknown"), the optional "attach" object and false as the last
 * argument. Any error while parsing or notifying is only reported and logged.
 */
package com.ixlelor.web.action;

import android.text.TextUtils;

import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.web.base.WebLogger;
import com.ixlelor.web.base.WebViewHost;
import com.ixlelor.web.debug.DebugDialog;
import com.ixlelor.web.view.BaseWebAction;

import org.json.JSONObject;

/**
 * H5回传支付结果接口
 */

public class PayCancelBridge extends BaseWebAction {
    /**
     * Default parameters with retCode -2.
     */
    public static final String DEFAULT_PARAMS = "{ \"retCode\": -2, \"retInfo\": \"取消\"}";

    public PayCancelBridge(WebViewHost viewHost) {
        super(viewHost, 77);
    }

    @Override
    protected void execute() {
        // 判断当前Activity是否存在
        if (activity == null || TextUtils.isEmpty(paramsJson)) {
            return;
        }

        try {
            if (!TextUtils.isEmpty(paramsJson)) {
                //内容解析成json格式
                JSONObject json = new JSONObject(paramsJson);
                FqlPaySDK.notifyPayResult(json.optInt("retCode", -1), json.optString("retInfo", "unknown"), json.optJSONObject("attach"), false);
            }
        } catch (Throwable ex) {
            WebLogger.report(90041017, ex, 0);
            DebugDialog.getInstance().addLog(PayCancelBridge.class.getSimpleName(), "JsonString解析异常" + paramsJson);
        }
    }
}
