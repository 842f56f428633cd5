package com.baidu.wallet.base.stastics;

import android.content.Context;

import com.baidu.wallet.core.utils.LogUtil;

/** Stand-in for the wallet's statistics: nothing is sent anywhere, events are only logged. */
public final class PayStatisticsUtil {

    private static final String TAG = "PayStatisticsUtil";
    private static boolean sInited = false;

    private PayStatisticsUtil() {
    }

    public static synchronized void initMTJForOnce(Context context) {
        if (!sInited) {
            sInited = true;
            LogUtil.d(TAG, "init");
        }
    }

    public static void onEvent(Context context, String eventId, String label) {
        LogUtil.d(TAG, "event " + eventId + " " + label);
    }

    public static void onEventStart(Context context, String eventId) {
        LogUtil.d(TAG, "event start " + eventId);
    }

    public static void onPageStart(Context context, String pluginName, String pageName) {
        LogUtil.d(TAG, "page start " + pluginName + "/" + pageName);
    }

    public static void onResume(Context context, String pageName) {
        LogUtil.d(TAG, "resume " + pageName);
    }

    public static void onPause(Context context, String pageName) {
        LogUtil.d(TAG, "pause " + pageName);
    }
}
