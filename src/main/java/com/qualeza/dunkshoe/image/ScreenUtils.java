/*
 * Reads the screen width in pixels from the context's display metrics.
 */
package com.qualeza.dunkshoe.image;

import android.content.Context;

/**
 * Screen measures in pixels.
 */
public class ScreenUtils {

    public static int getScreenWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
