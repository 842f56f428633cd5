/*
 * Looks up colors, drawables and strings through one static Context. Every getter dereferences
 * that field, so setContext must run before any lookup, including those made by ToastUtils.
 */
package com.qualeza.dunkshoe.module_lib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

public class ResourceUtil {

    /**
     * 应用上下文
     */
    public static Context context;

    public static void setContext(Context context) {
        ResourceUtil.context = context;
    }

    /**
     * 根据color id 获取颜色值
     */
    public static int getColor(int colorId) {
        // ContextCompat resolves the color in a way that works across API levels, using the given
        // context.
        return ContextCompat.getColor(context, colorId);
    }

    /**
     * 根据drawable id 获取Drawable
     */
    public static Drawable getDrawable(@DrawableRes int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * 根据资源id获取字符串
     */
    public static String getString(int resId) {
        return context.getString(resId);
    }

    /**
     * 根据资源id获取字符串，但可做一些格式化处理
     */
    public static String getFormattedString(int resId, Object... args) {
        // args fill the format specifiers in the string resource, e.g. a resource "%1$d items"
        // with args 3 gives "3 items".
        return context.getString(resId, args);
    }

}
