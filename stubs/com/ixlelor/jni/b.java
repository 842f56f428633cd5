package com.ixlelor.jni;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the pay SDK's native string codec (shrunk name kept): b encodes and c decodes a
 * stored value. Here the encoding is plain Base64 of the UTF-8 text, not encryption.
 */
public class b {

    private b() {
    }

    public static String b(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Throws IllegalArgumentException for text that is not Base64.
     */
    public static String c(String value) {
        return new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
