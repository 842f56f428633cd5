package com.ixlelor.tools;

/** Stand-in for the pay SDK's string helpers. */
public class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
