package com.ixlelor.tools;

import android.util.Base64;

/** Stand-in for the pay SDK's Base64 helper: one-line Base64 with android.util.Base64. */
public class Base64Utils {

    private Base64Utils() {
    }

    /**
     * Null input gives null.
     */
    public static String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return data == null ? null : Base64.decode(data, Base64.NO_WRAP);
    }
}
