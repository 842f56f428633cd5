package cn.zenbedex.android.core.fql.deviceinfo;

import android.text.TextUtils;

/** Stand-in for the device-profile collector's text check. */
public class TextHelper {
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
