package cn.zenbedex.android.shell.fql.common;

import android.content.Context;

import cn.zenbedex.android.core.fql.ConstantHolder;

/**
 * Stand-in for the device-profile collector's native library, which can't be had: plain Java, it
 * loads nothing, reports no detection and gives no native fingerprint.
 */
public class HelperJNI {
    public static void setContext(Context appContext) {
    }

    public static String err0r(String code, String message) {
        return code + ":" + message;
    }

    // Fills the constant that a step reads next; step 8 is the detection flags, none here.
    public static void exprot(int step, int mode) {
        if (step == 8) {
            ConstantHolder.emptyTextA = "0";
        }
    }

    public static String fpic5(Context appContext) {
        return "";
    }
}
