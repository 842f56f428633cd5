package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

/**
 * Stand-in for the JPush push SDK (an outside service that is not part of this build). It keeps
 * only the static calls the app makes and does nothing but log them.
 */
public class JPushInterface {

    private static final String TAG = "JPushInterface";

    /** The callback (JPush's TagAliasCallback) is never called here; the app passes null. */
    public static void setAlias(Context context, String alias, Object callback) {
        Log.i(TAG, "setAlias " + alias);
    }

    public static void setTags(Context context, Set<String> tags, Object callback) {
        Log.i(TAG, "setTags " + tags);
    }
}
