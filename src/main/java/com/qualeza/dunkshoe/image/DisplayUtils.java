package com.qualeza.dunkshoe.image;

import android.content.Context;

/**
 * Converts density-independent sizes to pixels for the current screen.
 */
public class DisplayUtils {

    /**
     * dp to px, rounded: 10dp at density 3 gives 30.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
