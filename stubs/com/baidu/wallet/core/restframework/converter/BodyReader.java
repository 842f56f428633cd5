package com.baidu.wallet.core.restframework.converter;

import com.baidu.wallet.core.restframework.client.ClientHttpResponse;
import com.baidu.wallet.core.restframework.http.Header;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Stand-in helper of the wallet SDK's converters: reads a whole response body as text, in the
 * response's charset or UTF-8.
 */
final class BodyReader {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private BodyReader() {
    }

    static String readText(ClientHttpResponse response) throws IOException {
        Header contentType = response.getHeaders().getContentType();
        Charset charset = (contentType != null && contentType.getCharset() != null)
                ? contentType.getCharset() : UTF_8;
        InputStream in = response.getBody();
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), charset);
    }
}
