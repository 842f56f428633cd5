package com.baidu.wallet.core.restframework.http;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the wallet SDK's media type header value: type, subtype and an optional charset,
 * written as "type/subtype;charset=NAME". "*" is a wildcard.
 */
public class Header {
    private static final String WILDCARD = "*";

    private final String type;
    private final String subtype;
    private final Charset charset;

    public Header(String type, String subtype) {
        this(type, subtype, null);
    }

    public Header(String type, String subtype, Charset charset) {
        this.type = type.toLowerCase();
        this.subtype = subtype.toLowerCase();
        this.charset = charset;
    }

    public String getType() {
        return type;
    }

    public String getSubtype() {
        return subtype;
    }

    public Charset getCharset() {
        return charset;
    }

    /** True when this type, wildcards included, covers the other one. */
    public boolean includes(Header other) {
        if (other == null) {
            return false;
        }
        if (!WILDCARD.equals(type) && !type.equals(other.type)) {
            return false;
        }
        return WILDCARD.equals(subtype) || subtype.equals(other.subtype);
    }

    /** Parses "type/subtype; charset=NAME"; returns null for a value without a slash. */
    public static Header parse(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.split(";");
        String fullType = parts[0].trim();
        int slash = fullType.indexOf('/');
        if (slash <= 0 || slash == fullType.length() - 1) {
            return null;
        }
        Charset charset = null;
        for (int i = 1; i < parts.length; i++) {
            String param = parts[i].trim();
            if (param.toLowerCase().startsWith("charset=")) {
                String name = param.substring("charset=".length()).replace("\"", "").trim();
                try {
                    charset = Charset.forName(name);
                } catch (Exception e) {
                    // unknown charset: left out
                }
            }
        }
        return new Header(fullType.substring(0, slash), fullType.substring(slash + 1), charset);
    }

    /** Sorts most specific first: concrete types before wildcard subtypes before wildcard types. */
    public static void sort(List<Header> headers) {
        Collections.sort(headers, new Comparator<Header>() {
            @Override
            public int compare(Header a, Header b) {
                return wildcardRank(a) - wildcardRank(b);
            }
        });
    }

    private static int wildcardRank(Header h) {
        if (WILDCARD.equals(h.type)) {
            return 2;
        }
        return WILDCARD.equals(h.subtype) ? 1 : 0;
    }

    @Override
    public String toString() {
        return type + "/" + subtype + (charset == null ? "" : ";charset=" + charset.name());
    }
}
