package com.loading.spinner;

import android.content.Context;

import ui.dialog.loading.LoadingDialog2;

/** Stand-in for the spinner loading dialog library (not served): the same dialog as LoadingDialog2. */
public class LoadingSpinner extends LoadingDialog2 {
    private LoadingSpinner(Context context) {
        super(context);
    }

    public static LoadingSpinner getInstance(Context context) {
        return new LoadingSpinner(context);
    }
}
