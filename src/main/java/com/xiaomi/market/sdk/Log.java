/*
 * Wraps android.util.Log behind one global switch, prefixing every tag and splitting messages
 * longer than 3000 characters into pieces. The public methods choose a level code, the chunking
 * helpers cut the text, and the print helpers map the code to the matching Android call, logging
 * nothing for an unmatched code.
 */
package com.xiaomi.market.sdk;

import android.text.TextUtils;

public class Log {
    /**
     * Public and mutable, so callers can turn all output on or off at run time; it starts from the
     * Utils debug flag.
     */
    public static boolean enabled = Utils.IS_DEBUG;

    // Level codes used below: 0 error, 1 warn, 2 info, 3 debug, 4 verbose

    public static void info(String tag, String message) {
        if (enabled) {
            logChunked(tag, message, 2);
        }
    }

    public static void error(String tag, String message) {
        if (enabled) {
            logChunked(tag, message, 0);
        }
    }

    public static void errorWithCause(String tag, String message, Throwable throwable) {
        if (enabled) {
            logChunkedWithCause(tag, message, throwable, 0);
        }
    }

    public static void debug(String tag, String message) {
        if (enabled) {
            logChunked(tag, message, 3);
        }
    }

    public static String buildTag(String tag) {
        return "UpdateCheck-" + tag;
    }

    private static void logChunked(String tag, String message, int what) {
        tag = buildTag(tag);
        // Null, empty or short messages are printed in one call.
        if (!TextUtils.isEmpty(message) && message.length() > 3000) {
            // For length 6500, i runs 0..2, giving pieces 0-3000, 3000-6000 and 6000-6500; for
            // exactly 6000, i=2 gives start == end, which the check below skips.
            for (int i = 0; i <= message.length() / 3000; i++) {
                int start = i * 3000;
                int end = Math.min(message.length(), (i + 1) * 3000);
                if (start < end) {
                    printLog(tag, message.substring(start, end), what);
                }
            }
        } else {
            printLog(tag, message, what);
        }
    }

    private static void logChunkedWithCause(String tag, String message, Throwable throwable, int what) {
        tag = buildTag(tag);
        if (!TextUtils.isEmpty(message) && message.length() > 3000) {
            for (int i = 0; i <= message.length() / 3000; i++) {
                int start = i * 3000;
                int end = Math.min(message.length(), (i + 1) * 3000);
                if (start < end) {
                    // The same throwable is passed with every piece, so its stack trace is printed
                    // once per piece.
                    printLogWithCause(tag, message.substring(start, end), throwable, what);
                }
            }
        } else {
            printLogWithCause(tag, message, throwable, what);
        }
    }

    private static void printLog(String tag, String message, int what) {
        // Null becomes empty so the Android call always gets a string.
        if (message == null) {
            message = "";
        }
        switch (what) {
            case 2:
                android.util.Log.i(tag, message);
                break;
            case 0:
                android.util.Log.e(tag, message);
                break;
            case 1:
                android.util.Log.w(tag, message);
                break;
            case 3:
                android.util.Log.d(tag, message);
                break;
            case 4:
                android.util.Log.v(tag, message);
                break;
        }
    }

    private static void printLogWithCause(String tag, String message, Throwable throwable, int what) {
        if (message == null) {
            message = "";
        }
        switch (what) {
            case 2:
                android.util.Log.i(tag, message, throwable);
                break;
            case 0:
                android.util.Log.e(tag, message, throwable);
                break;
            case 1:
                android.util.Log.w(tag, message, throwable);
                break;
            case 3:
                android.util.Log.d(tag, message, throwable);
                break;
            case 4:
                android.util.Log.v(tag, message, throwable);
                break;
        }
    }

}
