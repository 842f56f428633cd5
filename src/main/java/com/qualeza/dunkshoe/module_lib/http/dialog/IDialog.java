package com.qualeza.dunkshoe.module_lib.http.dialog;

import android.content.Context;

/**
 * The dialog shown while a request runs.
 */
public interface IDialog {
    void init(Context context);

    void show();

    void dismiss();

    void release();
}
