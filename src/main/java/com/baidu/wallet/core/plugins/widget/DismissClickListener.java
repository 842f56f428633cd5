/*
 * Click listener that closes the UpdatePluginDialog it was built with, whichever view was clicked.
 */
package com.baidu.wallet.core.plugins.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final UpdatePluginDialog dialog;

    DismissClickListener(UpdatePluginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
