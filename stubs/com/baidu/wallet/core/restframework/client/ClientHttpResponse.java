package com.baidu.wallet.core.restframework.client;

import com.baidu.wallet.core.restframework.http.HttpHeaders;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the wallet SDK's HTTP response: status, headers and body stream. */
public interface ClientHttpResponse {
    int getStatusCode() throws IOException;

    String getStatusText() throws IOException;

    HttpHeaders getHeaders();

    InputStream getBody() throws IOException;

    void close();
}
