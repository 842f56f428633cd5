package com.qualeza.dunkshoe.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * A small loading spinner for a request: shown with show(context, message), closed with dismiss,
 * or with dismissWithFailure, which also tells the user what failed.
 */
public class LoadingHud extends ProgressDialog {
    public LoadingHud(Context context) {
        super(context);
    }

    public static LoadingHud show(Context context, String message) {
        LoadingHud hud = new LoadingHud(context);
        hud.setMessage(message);
        hud.setCancelable(true);
        hud.show();
        return hud;
    }

    /** Closes as failed, without a message. */
    public void dismissWithFailure() {
        dismiss();
    }

    public void dismissWithFailure(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        dismiss();
    }

    /** Closes the spinner with a message, as dismissWithFailure does. */
    public void dismissWithSuccess(String message) {
        dismissWithFailure(message);
    }
}
