package com.qualeza.dunkshoe.activity;

import android.app.Activity;

/**
 * Holds the screen that a dialog's buttons act on.
 */
class NestedActivityHolder {
    final Activity activity;

    NestedActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
