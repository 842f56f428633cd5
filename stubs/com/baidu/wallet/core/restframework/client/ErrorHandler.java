package com.baidu.wallet.core.restframework.client;

import java.io.IOException;

/** Stand-in for the wallet SDK's REST error handler: decides whether a response is an error. */
public interface ErrorHandler {
    boolean hasError(ClientHttpResponse response) throws IOException;

    void handleError(ClientHttpResponse response);
}
