package com.ixlelor.web.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.tools.DialogUtils;
import com.ixlelor.web.base.WebViewHost;

/**
 * Stand-in for the pay SDK's page action base: one native action a web page asks for, with its
 * JSON parameters, its own request codes and a way to answer the page's callback.
 */
public abstract class BaseWebAction {
    private static final int CODES_PER_ACTION = 100;

    protected final WebViewHost viewHost;
    protected final Activity activity;
    protected String paramsJson = "";
    private final int actionId;
    private int nextCode = 0;

    public BaseWebAction(@NonNull WebViewHost viewHost, int actionId) {
        this.viewHost = viewHost;
        this.activity = viewHost.getActivity();
        this.actionId = actionId;
        viewHost.addWebAction(this);
    }

    public int getActionId() {
        return actionId;
    }

    /**
     * Runs the action with the page's parameters.
     */
    public void run(String paramsJson) {
        this.paramsJson = paramsJson;
        execute();
    }

    protected abstract void execute();

    /**
     * A new request code on each call: actionId * 100 plus a counter (0-99), so codes stay in
     * the 16 bits FragmentActivity allows and the host can tell whose result it is.
     */
    protected int getRequestCode() {
        int code = actionId * CODES_PER_ACTION + nextCode;
        nextCode = (nextCode + 1) % CODES_PER_ACTION;
        return code;
    }

    public boolean ownsRequestCode(int requestCode) {
        return requestCode / CODES_PER_ACTION == actionId;
    }

    protected Handler getMainHandler() {
        return FqlPaySDK.getMainHandler();
    }

    protected Context getContext() {
        return activity;
    }

    protected void showToast(String message) {
        DialogUtils.showToast(activity, message, 0);
    }

    /**
     * Calls the page function callBackName with the JSON text as its argument. An empty name
     * does nothing.
     */
    protected void callJs(String callBackName, String json) {
        if (TextUtils.isEmpty(callBackName)) {
            return;
        }
        viewHost.evaluateJs(callBackName + "(" + json + ")");
    }

    /**
     * False for an empty result (a cancelled request).
     */
    protected boolean isAllGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
