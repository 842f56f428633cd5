package com.ixlelor.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the outside credit-pay SDK: opens no credit page and answers every request as
 * unpaid.
 */
public class FqlPaySDK {
    public static final int CODE_UNPAID = -1;
    private static final String TAG = "FqlPaySDK";

    private static volatile Context context;

    /**
     * Reports the request as not paid through the callback's onPayResult.
     */
    public static void doFqlPay(PayRequest request, PayCallback callback) {
        if (callback != null) {
            callback.onPayResult(new PayResult(CODE_UNPAID));
        }
    }

    /**
     * The application context, taken from the last SDK page seen or, before any, from the running
     * application.
     */
    public static Context getContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    context = (Context) app;
                }
            } catch (Exception e) {
                Log.w(TAG, "no application context", e);
            }
        }
        return context;
    }

    /**
     * The handler SDK results are reported on; they touch views, so it is the main thread's.
     */
    public static Handler getHandler() {
        return getMainHandler();
    }

    public static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * -1 means no status bar colour was configured, so pages use the default style.
     */
    public static int getStatusBarColor() {
        return -1;
    }

    public static void onStartActivity(Activity activity) {
        keepContext(activity);
    }

    public static void onFinishActivity(Activity activity) {
        keepContext(activity);
    }

    public static void onActivityFinished(Activity activity) {
        keepContext(activity);
    }

    /**
     * A result sent by a pay page. doFqlPay has already answered unpaid, so it is only logged and
     * never turned into a paid result.
     */
    public static void notifyPayResult(int code, String info, JSONObject attach, boolean fromNative) {
        Log.i(TAG, "pay page result ignored: code=" + code + " info=" + info);
    }

    private static void keepContext(Activity activity) {
        if (activity != null && context == null) {
            context = activity.getApplicationContext();
        }
    }
}
