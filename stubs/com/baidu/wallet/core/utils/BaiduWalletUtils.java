package com.baidu.wallet.core.utils;

import android.app.Activity;

/**
 * Stand-in for the wallet SDK's screen transitions: slide animations looked up by name in the
 * host package; missing ones give no animation.
 */
public final class BaiduWalletUtils {
    private BaiduWalletUtils() {
    }

    private static int anim(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "anim", activity.getPackageName());
    }

    public static void startActivityAnim(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.overridePendingTransition(anim(activity, "slide_in_right"),
                anim(activity, "slide_out_left"));
    }

    public static void finishActivityAnim(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.overridePendingTransition(anim(activity, "slide_in_left"),
                anim(activity, "slide_out_right"));
    }
}
