/*
 * Shows toasts centered by setting ToastUtils' gravity to center with zero offsets before each
 * show; since that setting is static, later direct ToastUtils toasts also appear centered.
 */
package com.qualeza.dunkshoe.module_lib.utils.tips;

import android.view.Gravity;

import com.qualeza.dunkshoe.module_lib.utils.blankj.ToastUtils;

/**
 * 居中显示的Toast
 */
public  class  Toast {

    /**
     * 居中toast
     */
    public static void show(int resID) {
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.show(resID);
    }

    /**
     * 居中toast
     */
    public static void show(String msg) {
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.show(msg);
    }
}
