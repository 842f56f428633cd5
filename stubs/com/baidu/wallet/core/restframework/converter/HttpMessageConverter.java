package com.baidu.wallet.core.restframework.converter;

import com.baidu.wallet.core.restframework.client.ClientHttpResponse;
import com.baidu.wallet.core.restframework.http.Header;

import java.io.IOException;
import java.util.List;

/** Stand-in for the wallet SDK's body converter: reads a response body of its media types. */
public interface HttpMessageConverter {
    /** A null media type asks only whether the class can be read at all. */
    boolean canRead(Class clazz, Header mediaType);

    List<Header> getSupportedHeaders();

    Object read(Class clazz, ClientHttpResponse response) throws IOException;
}
