package com.baidu.wallet.core.restframework.http;

import java.util.List;
import java.util.TreeMap;

/**
 * Stand-in for the wallet SDK's HTTP header set: header names to values, names compared without
 * case; repeated values are joined with ", ".
 */
public class HttpHeaders extends TreeMap<String, String> {
    private static final long serialVersionUID = 1L;

    public HttpHeaders() {
        super(String.CASE_INSENSITIVE_ORDER);
    }

    public void setAccept(List<Header> accept) {
        StringBuilder sb = new StringBuilder();
        for (Header header : accept) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(header);
        }
        put("Accept", sb.toString());
    }

    public Header getContentType() {
        return Header.parse(get("Content-Type"));
    }
}
