/*
 * Opens a URL supplied by the web page in a new page through BaseActivity.openUrlWithExtras,
 * passing a "close_history" flag. A missing or blank URL instead finishes every activity in
 * ActivityStack.
 */
package com.ixlelor.web.action;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.base.baseActivity.ActivityStack;
import com.ixlelor.web.base.WebLogger;
import com.ixlelor.web.base.WebViewHost;
import com.ixlelor.web.debug.DebugDialog;
import com.ixlelor.web.view.BaseWebAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5打开指定url的页面
 */
public class OpenUrlBridge extends BaseWebAction {
    /**
     * Default parameters holding a sample target URL.
     */
    public static final String DEFAULT_PARAMS = "{\"url\":\"http://m.mall.payapp.example/app/cash/index.html\"}";

    public OpenUrlBridge(@NonNull WebViewHost viewHost) {
        super(viewHost, 40);
    }

    @Override
    public void execute() {
        try {
            //获取H5传递过来的参数,并做操作
            JSONObject json = new JSONObject(paramsJson);
            // A missing key yields "", and whitespace is trimmed, so a blank URL also takes the
            // finishAll path.
            String openUrl = json.optString("url", "").trim();
            if(TextUtils.isEmpty(openUrl)) {
                ActivityStack.finishAll();
                return;
            }
            Bundle bundle = new Bundle();
            // The flag travels in the extras bundle. A JSON parse failure is only reported and
            // logged, and nothing opens.
            bundle.putBoolean("close_history", true);
            ((BaseActivity)activity).openUrlWithExtras(openUrl, 0xff, bundle);
        } catch (JSONException e) {
            WebLogger.report(90041017, e, 0);
            DebugDialog.getInstance().addLog(OpenUrlBridge.class.getSimpleName(), "JsonString解析异常" + paramsJson);
        }
    }
}
