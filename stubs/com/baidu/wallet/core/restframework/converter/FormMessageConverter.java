package com.baidu.wallet.core.restframework.converter;

import com.baidu.wallet.core.restframework.client.ClientHttpResponse;
import com.baidu.wallet.core.restframework.http.Header;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the wallet SDK's form converter: reads an application/x-www-form-urlencoded body
 * ("a=1&b=2") into a map of decoded names to values, in body order.
 */
public class FormMessageConverter implements HttpMessageConverter {
    private static final Header FORM = new Header("application", "x-www-form-urlencoded",
            Charset.forName("UTF-8"));

    @Override
    public boolean canRead(Class clazz, Header mediaType) {
        if (clazz == null || !Map.class.isAssignableFrom(clazz)
                || !clazz.isAssignableFrom(LinkedHashMap.class)) {
            return false;
        }
        return mediaType == null || FORM.includes(mediaType);
    }

    @Override
    public List<Header> getSupportedHeaders() {
        return Collections.singletonList(FORM);
    }

    @Override
    public Object read(Class clazz, ClientHttpResponse response) throws IOException {
        Map<String, String> result = new LinkedHashMap<String, String>();
        String body = BodyReader.readText(response);
        for (String pair : body.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            result.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return result;
    }
}
