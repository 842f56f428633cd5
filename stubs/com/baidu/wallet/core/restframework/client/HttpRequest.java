package com.baidu.wallet.core.restframework.client;

import com.baidu.wallet.core.restframework.http.HttpHeaders;

import java.io.IOException;

/** Stand-in for the wallet SDK's HTTP request: headers can change until it is executed. */
public interface HttpRequest {
    HttpHeaders getHeaders();

    ClientHttpResponse execute() throws IOException;

    void close();
}
