package com.qualeza.dunkshoe.image.message;

import android.view.View;

import com.androidadvance.topsnackbar.TSnackbar;

/**
 * A short message in a coloured bar at the top of a screen's content.
 */
public class MessageBar {
    private final View view;
    private int bgColor;
    private String message;

    private MessageBar(View view) {
        this.view = view;
    }

    public static MessageBar with(View view) {
        return new MessageBar(view);
    }

    public MessageBar setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public MessageBar setMessage(String message) {
        this.message = message;
        return this;
    }

    public void show() {
        TSnackbar bar = TSnackbar.make(view, message, -1);
        bar.getView().setBackgroundColor(bgColor);
        bar.show();
    }
}
