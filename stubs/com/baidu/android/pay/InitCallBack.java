package com.baidu.android.pay;

/** Stand-in for the pay SDK's init callback: the host passes it to init, which has nothing to report here. */
public interface InitCallBack {
}
