package com.qualeza.dunkshoe.activity;

import android.app.Activity;

/**
 * Holds the screen that a dialog's buttons act on.
 */
class ListPageHolder {
    final Activity activity;

    ListPageHolder(Activity activity) {
        this.activity = activity;
    }
}
