/*
 * Gives every thread its own yyyy-MM-dd SimpleDateFormat, since SimpleDateFormat is not
 * thread-safe.
 */
package com.qualeza.dunkshoe.image;

import java.text.SimpleDateFormat;

final class ThreadLocalDateFormat extends ThreadLocal<SimpleDateFormat> {
    @Override
    protected SimpleDateFormat initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }
}
