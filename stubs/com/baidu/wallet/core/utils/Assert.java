package com.baidu.wallet.core.utils;

/** Stand-in for the wallet SDK's argument checks. */
public final class Assert {
    private Assert() {
    }

    public static void notNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
