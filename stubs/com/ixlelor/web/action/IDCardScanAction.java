package com.ixlelor.web.action;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ixlelor.facerecognition.face.CustomIDCardScanActivity;
import com.ixlelor.web.base.WebLogger;
import com.ixlelor.web.base.WebViewHost;
import com.ixlelor.web.view.BaseWebAction;

import org.json.JSONObject;

/**
 * Stand-in for the pay SDK's ID card scan page action: opens the scan page for the web page and
 * hands the scanned card images back to the page's callback.
 */
public class IDCardScanAction extends BaseWebAction {
    public static final String DEFAULT_PARAMS = "{\"callBackName\":\"fqlcustomCallBack\",\"order_id\":\"\"}";
    /** The action waiting for a scan result; only one scan runs at a time. */
    private static IDCardScanAction pending;
    private String callBackName = "";

    public IDCardScanAction(@NonNull WebViewHost viewHost) {
        super(viewHost, 34);
    }

    /**
     * Called by the scan page once both sides were read. Does nothing when no page is waiting.
     */
    public static void notifyResult(String frontImage, String backImage) {
        IDCardScanAction action;
        synchronized (IDCardScanAction.class) {
            action = pending;
            pending = null;
        }
        if (action == null) {
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("front", frontImage);
            data.put("back", backImage);
            JSONObject result = new JSONObject();
            result.put("retmsg", "success");
            result.put("retcode", "0");
            result.put("data", data);
            action.callJs(action.callBackName, result.toString());
        } catch (Exception e) {
            WebLogger.report(90040000, e, 0);
        }
    }

    @Override
    protected void execute() {
        String orderId = "";
        try {
            if (!TextUtils.isEmpty(paramsJson)) {
                JSONObject json = new JSONObject(paramsJson);
                callBackName = json.optString("callBackName");
                orderId = json.optString("order_id");
            }
        } catch (Exception e) {
            WebLogger.report(90041017, e, 0);
        }
        synchronized (IDCardScanAction.class) {
            pending = this;
        }
        Intent intent = new Intent(activity, CustomIDCardScanActivity.class);
        intent.putExtra(CustomIDCardScanActivity.EXTRA_FROM_JS, true);
        intent.putExtra(CustomIDCardScanActivity.EXTRA_ORDER_ID, orderId);
        activity.startActivityForResult(intent, getRequestCode());
    }

    /**
     * A scan that ends without notifyResult answers the page with a failure.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean stillWaiting;
        synchronized (IDCardScanAction.class) {
            stillWaiting = pending == this;
            if (stillWaiting) {
                pending = null;
            }
        }
        if (stillWaiting && resultCode != Activity.RESULT_OK) {
            callJs(callBackName, "{\"retmsg\":\"fail\",\"retcode\":\"1\"}");
        }
    }
}
