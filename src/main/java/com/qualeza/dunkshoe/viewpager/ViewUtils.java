package com.qualeza.dunkshoe.viewpager;

import android.content.res.Resources;
import android.util.TypedValue;

final class ViewUtils {

    private ViewUtils() {
    }

    static int dpToPx(Resources resources, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }
}
