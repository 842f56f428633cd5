package com.baidu.wallet.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the wallet SDK's preference helper: stores and reads a value in the named
 * preference file, typed by the value (or by the default when reading).
 */
public final class SharedPreferencesUtils {
    private SharedPreferencesUtils() {
    }

    public static void setParam(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static Object getParam(Context context, String fileName, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        try {
            if (defaultValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Long) {
                return sp.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                return sp.getFloat(key, (Float) defaultValue);
            }
            return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
        } catch (ClassCastException e) {
            // stored under another type
            return defaultValue;
        }
    }
}
