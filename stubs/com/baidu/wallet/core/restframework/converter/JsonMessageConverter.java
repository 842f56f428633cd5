package com.baidu.wallet.core.restframework.converter;

import com.baidu.wallet.core.restframework.client.ClientHttpResponse;
import com.baidu.wallet.core.restframework.http.Header;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;

/** Stand-in for the wallet SDK's JSON converter: reads an application/json body with Gson. */
public class JsonMessageConverter implements HttpMessageConverter {
    private static final Header JSON = new Header("application", "json", Charset.forName("UTF-8"));

    private final Gson gson = new Gson();

    @Override
    public boolean canRead(Class clazz, Header mediaType) {
        return clazz != null && (mediaType == null || JSON.includes(mediaType));
    }

    @Override
    public List<Header> getSupportedHeaders() {
        return Collections.singletonList(JSON);
    }

    @Override
    public Object read(Class clazz, ClientHttpResponse response) throws IOException {
        String body = BodyReader.readText(response);
        try {
            return gson.fromJson(body, clazz);
        } catch (JsonParseException e) {
            throw new IOException("Could not read JSON: " + e.getMessage(), e);
        }
    }
}
