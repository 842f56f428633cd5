package com.baidu.wallet.core.restframework;

import com.baidu.wallet.core.restframework.client.ClientHttpResponse;
import com.baidu.wallet.core.restframework.client.ResponseExtractor;
import com.baidu.wallet.core.restframework.converter.HttpMessageConverter;
import com.baidu.wallet.core.restframework.http.Header;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the wallet SDK's body extractor: reads the response body into the response type
 * with the first converter that can read that type in the response's content type.
 */
public class ResponseConverter implements ResponseExtractor {
    private final Class responseType;
    private final List messageConverters;

    public ResponseConverter(Class responseType, List messageConverters) {
        this.responseType = responseType;
        this.messageConverters = messageConverters;
    }

    @Override
    public Object extractData(ClientHttpResponse response) throws IOException {
        Header contentType = response.getHeaders().getContentType();
        for (Object item : messageConverters) {
            HttpMessageConverter converter = (HttpMessageConverter) item;
            if (converter.canRead(responseType, contentType)) {
                return converter.read(responseType, response);
            }
        }
        throw new RestRuntimeException("Could not extract response: no suitable converter for type ["
                + responseType + "] and content type [" + contentType + "]");
    }
}
