package com.qualeza.dunkshoe.module_lib.http.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinner in a dialog, shown while a request runs.
 */
public class LoadingDialog implements IDialog {

    private Dialog dialog;

    @Override
    public void init(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        dialog.show();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void release() {
        dialog.dismiss();
        dialog = null;
    }
}
