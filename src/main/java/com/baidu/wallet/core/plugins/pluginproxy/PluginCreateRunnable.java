package com.baidu.wallet.core.plugins.pluginproxy;

/**
 * Runs the plugin's creation on the UI thread; resumeAfterCreate adds start, restore and resume in
 * that order. Any exception is logged and ends the sequence and the proxy activity; the remaining
 * steps do not run.
 */
class PluginCreateRunnable implements Runnable {
    final BaseWalletProxyActivity activity;
    final boolean resumeAfterCreate;

    PluginCreateRunnable(BaseWalletProxyActivity activity, boolean resume) {
        this.activity = activity;
        this.resumeAfterCreate = resume;
    }

    public void run() {
        try {
            this.activity.pluginActivity
                    .onCreate(this.activity.savedInstanceState);
            if(resumeAfterCreate) {
                this.activity.pluginActivity.onStart();
                this.activity.pluginActivity
                        .onRestoreInstanceState(this.activity.savedInstanceState);
                this.activity.pluginActivity.onResume();
            }
        } catch (Exception ex) {
            android.util.Log.e("PluginCreateRunnable", "plugin lifecycle failed", ex);
            this.activity.finish();
        }
    }
}
