package com.baidu.android.pay;

/** Stand-in for the wallet's user-info query listener: the queries take it, and no wallet server answers here. */
public interface UserInfoQueryListener {
}
