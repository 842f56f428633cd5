package com.megvii.liveness.util;

import android.content.Context;

import com.megvii.idcard.util.Util;

/** Stand-in for the liveness SDK's helpers. */
public class ConUtil {

    private ConUtil() {
    }

    /**
     * The install's id, shared with the ID card helpers.
     */
    public static String getUUIDString(Context context) {
        return Util.getUUIDString(context);
    }
}
