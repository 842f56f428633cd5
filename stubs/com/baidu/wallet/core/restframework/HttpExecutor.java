package com.baidu.wallet.core.restframework;

import android.content.Context;

import com.baidu.wallet.core.restframework.client.ClientHttpResponse;
import com.baidu.wallet.core.restframework.client.HttpRequest;
import com.baidu.wallet.core.restframework.http.HttpHeaders;
import com.baidu.wallet.core.restframework.http.HttpMethod;

import org.apache.http.conn.ConnectTimeoutException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the wallet SDK's HTTP executor: builds requests on HttpURLConnection. Caller
 * headers are name/value map entries; a connect timeout is raised as ConnectTimeoutException.
 */
public class HttpExecutor {
    private static final int TIMEOUT_MS = 30000;

    private final String userAgent;

    public HttpExecutor(URI url, Context context, String userAgent) {
        this.userAgent = userAgent;
    }

    public HttpRequest createRequest(URI url, HttpMethod method, List headers, String body)
            throws IOException {
        UrlConnectionRequest request = new UrlConnectionRequest(url, method, body);
        if (userAgent != null) {
            request.headers.put("User-Agent", userAgent);
        }
        if (headers != null) {
            for (Object item : headers) {
                if (item instanceof Map.Entry) {
                    Map.Entry pair = (Map.Entry) item;
                    request.headers.put(String.valueOf(pair.getKey()), String.valueOf(pair.getValue()));
                }
            }
        }
        return request;
    }

    private static final class UrlConnectionRequest implements HttpRequest {
        final HttpHeaders headers = new HttpHeaders();
        private final URI url;
        private final HttpMethod method;
        private final String body;
        private HttpURLConnection connection;
        private UrlConnectionResponse response;

        UrlConnectionRequest(URI url, HttpMethod method, String body) {
            this.url = url;
            this.method = method;
            this.body = body;
        }

        @Override
        public HttpHeaders getHeaders() {
            return headers;
        }

        @Override
        public ClientHttpResponse execute() throws IOException {
            connection = (HttpURLConnection) url.toURL().openConnection();
            connection.setRequestMethod(method.name());
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(false);
            boolean hasBody = method == HttpMethod.POST && body != null;
            if (hasBody && !headers.containsKey("Content-Type")) {
                headers.put("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            }
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
            if (hasBody) {
                connection.setDoOutput(true);
            }
            try {
                connection.connect();
            } catch (SocketTimeoutException e) {
                throw new ConnectTimeoutException(e.getMessage());
            }
            if (hasBody) {
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body.getBytes("UTF-8"));
                } finally {
                    out.close();
                }
            }
            response = new UrlConnectionResponse(connection);
            return response;
        }

        @Override
        public void close() {
            if (response != null) {
                response.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static final class UrlConnectionResponse implements ClientHttpResponse {
        private final HttpURLConnection connection;
        private HttpHeaders headers;
        private InputStream body;

        UrlConnectionResponse(HttpURLConnection connection) {
            this.connection = connection;
        }

        @Override
        public int getStatusCode() throws IOException {
            return connection.getResponseCode();
        }

        @Override
        public String getStatusText() throws IOException {
            return connection.getResponseMessage();
        }

        @Override
        public HttpHeaders getHeaders() {
            if (headers == null) {
                headers = new HttpHeaders();
                for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                    // the null key holds the status line
                    if (entry.getKey() == null || entry.getValue() == null) {
                        continue;
                    }
                    StringBuilder sb = new StringBuilder();
                    for (String value : entry.getValue()) {
                        if (sb.length() > 0) {
                            sb.append(", ");
                        }
                        sb.append(value);
                    }
                    headers.put(entry.getKey(), sb.toString());
                }
            }
            return headers;
        }

        @Override
        public InputStream getBody() throws IOException {
            if (body == null) {
                InputStream error = connection.getErrorStream();
                body = error != null ? error : connection.getInputStream();
                if (body == null) {
                    body = new ByteArrayInputStream(new byte[0]);
                }
            }
            return body;
        }

        @Override
        public void close() {
            if (body != null) {
                try {
                    body.close();
                } catch (IOException e) {
                    // ignore
                }
                body = null;
            }
        }
    }
}
