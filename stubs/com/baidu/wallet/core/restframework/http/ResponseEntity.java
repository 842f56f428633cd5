package com.baidu.wallet.core.restframework.http;

/** Stand-in for the wallet SDK's REST response: converted body (may be null), headers, status. */
public class ResponseEntity {
    private final Object body;
    private final HttpHeaders headers;
    private final int statusCode;

    public ResponseEntity(Object body, HttpHeaders headers, int statusCode) {
        this.body = body;
        this.headers = headers;
        this.statusCode = statusCode;
    }

    public ResponseEntity(HttpHeaders headers, int statusCode) {
        this(null, headers, statusCode);
    }
}
