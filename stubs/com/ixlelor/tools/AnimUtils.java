package com.ixlelor.tools;

import android.view.View;

/** Stand-in for the pay SDK's view animations: plain alpha fades. */
public class AnimUtils {

    private AnimUtils() {
    }

    public static void animateIn(View view, long duration) {
        if (view == null) {
            return;
        }
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(duration).start();
    }

    public static void animateOut(View view, long duration) {
        if (view == null) {
            return;
        }
        view.animate().alpha(0f).setDuration(duration).start();
    }
}
