/*
 * Default button action for UpdatePluginDialog that only dismisses the dialog it was built with.
 */
package com.baidu.wallet.core.plugins.pluginupgrade.widgets;

import android.view.View;

// 默认的点击事件之后关闭弹窗
class DismissClickListener implements android.view.View.OnClickListener {

    final UpdatePluginDialog dialog;

    DismissClickListener(UpdatePluginDialog tuidialog) {
        dialog = tuidialog;
    }

    @Override
    public void onClick(View param0) {
        dialog.dismiss();
    }
}
