/*
 * Posted by showKeyboard to run after 100 ms. When it runs, it gets the proxy's input method
 * service under the "input_method" name and asks it to show the soft keyboard for the view.
 */
package com.baidu.wallet.core.plugins.pluginfake;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final View view;
    final PluginFakeActivity activity;

    ShowKeyboardRunnable(PluginFakeActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        ((InputMethodManager) this.activity.mProxyActivity.getSystemService("input_method")).showSoftInput(this.view, 0);
    }
}
