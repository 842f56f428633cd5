package com.baidu.wallet.core.restframework.http;

/** Stand-in for the wallet SDK's REST request methods. */
public enum HttpMethod {
    GET,
    POST
}
