package cn.zenbedex.android.shell.fql.utils;

import org.json.JSONObject;

import java.util.Iterator;

/** Stand-in for the device-profile collector's result helper: keeps a result under its size limit. */
public class BoxUtil {
    public static long stamp;

    // Drops the longest values until the text fits in maxSize characters.
    public static String limitBox(JSONObject json, int maxSize) {
        while (maxSize > 0 && json.length() > 0 && json.toString().length() > maxSize) {
            String longest = null;
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (longest == null || json.opt(key).toString().length() > json.opt(longest).toString().length()) {
                    longest = key;
                }
            }
            json.remove(longest);
        }
        return json.toString();
    }

    // The time of the last payload, ended by a separator.
    public static String box7() {
        return stamp == 0 ? "" : stamp + ",";
    }
}
