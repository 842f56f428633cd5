/*
 * Carries a bean success's id, result object and server-time string from onBeanExecSuccess to the
 * main-looper handler. There, run passes them unchanged to handleResponse, whose third parameter
 * is named serverTime.
 */
package com.baidu.wallet.core.plugins.pluginfake;

class BeanSuccessRunnable implements Runnable {
    final int beanId;
    final Object result;
    final PluginBeanActivity activity;
    final String message;

    BeanSuccessRunnable(PluginBeanActivity activity, int beanId, Object result, String message) {
        this.activity = activity;
        this.beanId = beanId;
        this.result = result;
        this.message = message;
    }

    @Override
    public void run() {
        this.activity.handleResponse(this.beanId, this.result, this.message);
    }
}
