package com.qualeza.dunkshoe.activity;

import android.app.Activity;

import com.qualeza.dunkshoe.comm.CommonUtils;

/**
 * Asks before a screen closes: "确定" finishes it, "取消" keeps it.
 */
class ExitDialogHolder {
    final Activity activity;

    ExitDialogHolder(Activity activity) {
        this.activity = activity;
    }

    void show() {
        CommonUtils.customAlert(activity, "确定要退出吗？", "确定", new ExitDialogOkListener(this), "取消", new DialogDismissListener2(this));
    }
}
