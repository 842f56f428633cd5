package com.baidu.wallet.core.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the wallet SDK's login bridge: keeps the normalizers that want to hear of login
 * changes. The account service can't be had, so no change is ever reported here.
 */
public final class PassUtil {
    private static final List<IPassNormalize> NORMALIZERS = new ArrayList<IPassNormalize>();

    private PassUtil() {
    }

    /** Told of a login change; returns true when it handled the change. */
    public interface IPassNormalize {
        boolean onNormalize(Context context, int errorCode, Map dataMap);
    }

    public static synchronized void registerPassNormalize(IPassNormalize normalize) {
        if (normalize != null && !NORMALIZERS.contains(normalize)) {
            NORMALIZERS.add(normalize);
        }
    }
}
