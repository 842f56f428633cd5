package com.baidu.wallet.core.restframework.client;

import android.content.Context;

/** Stand-in for the wallet SDK's request interceptor: may change a request before it is sent. */
public interface RequestInterceptor {
    void apply(Context context, HttpRequest request);
}
