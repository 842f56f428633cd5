package com.baidu.wallet.core.restframework.client;

import java.io.IOException;

/** Stand-in for the wallet SDK's response extractor: turns a response into a result. */
public interface ResponseExtractor {
    Object extractData(ClientHttpResponse response) throws IOException;
}
