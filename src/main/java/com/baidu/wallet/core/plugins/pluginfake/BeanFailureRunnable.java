/*
 * Carries a bean failure's id, error code and message from PluginBeanActivity.onBeanExecFailure to
 * the main-looper handler. There, run calls handleFailure with the same three values unchanged.
 */
package com.baidu.wallet.core.plugins.pluginfake;

class BeanFailureRunnable implements Runnable {
    final int beanId;
    final int errorCode;
    final PluginBeanActivity activity;
    final String errorMsg;

    BeanFailureRunnable(PluginBeanActivity activity, int beanId, int errorCode, String errorMsg) {
        this.activity = activity;
        this.beanId = beanId;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public void run() {
        this.activity.handleFailure(this.beanId, this.errorCode, this.errorMsg);
    }
}
