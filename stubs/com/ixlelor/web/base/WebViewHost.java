package com.ixlelor.web.base;

import android.app.Activity;

import com.ixlelor.web.view.BaseWebAction;

/** Stand-in for the pay SDK's web page host that page actions run in. */
public interface WebViewHost {
    Activity getActivity();

    /**
     * Runs the script in the page; callable from any thread.
     */
    void evaluateJs(String script);

    /**
     * Registers an action so it gets the activity and permission results for its request codes.
     */
    void addWebAction(BaseWebAction action);
}
