package com.baidu.wallet.core.utils;

import android.content.Context;

/**
 * Stand-in for the wallet SDK's resource helper: looks resources up by name in the host package
 * at run time. A missing name gives id 0 (and an empty string for getString).
 */
public final class ResUtils {
    private ResUtils() {
    }

    private static int identifier(Context context, String name, String type) {
        if (context == null || name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int id(Context context, String name) {
        return identifier(context, name, "id");
    }

    public static int layout(Context context, String name) {
        return identifier(context, name, "layout");
    }

    public static int string(Context context, String name) {
        return identifier(context, name, "string");
    }

    public static int style(Context context, String name) {
        return identifier(context, name, "style");
    }

    public static int drawable(Context context, String name) {
        return identifier(context, name, "drawable");
    }

    public static String getString(Context context, String name) {
        int resId = string(context, name);
        return resId == 0 ? "" : context.getString(resId);
    }

    public static int getColor(Context context, String name) {
        int resId = identifier(context, name, "color");
        return resId == 0 ? 0 : context.getResources().getColor(resId);
    }
}
