package com.qualeza.dunkshoe.activity;

import android.app.Activity;

/**
 * Holds the screen that a dialog's buttons act on.
 */
class ActivityHolder {
    final Activity activity;

    ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
