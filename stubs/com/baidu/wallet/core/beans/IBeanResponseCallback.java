package com.baidu.wallet.core.beans;

/** Stand-in for the wallet's bean callback: a bean reports its success or failure here. */
public interface IBeanResponseCallback {
    void onBeanExecFailure(int beanId, int errorCode, String errorMsg);

    void onBeanExecSuccess(int beanId, Object result, String serverTime);
}
