package cn.zenbedex.android.core.fql.device;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the device-profile collector's store of when the last profile succeeded. */
public class ProfileStore {
    static final String PREFS = "fql_profile";
    static final String KEY_TIME = "profiled_at";
    private static final ProfileStore instance = new ProfileStore();
    private static String value;

    public static ProfileStore getInstance() {
        return instance;
    }

    public void update(Context context) {
        long now = System.currentTimeMillis();
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(KEY_TIME, now).apply();
        value = String.valueOf(now);
    }

    public static String getValue() {
        return value;
    }

    static long storedTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getLong(KEY_TIME, 0);
    }
}
