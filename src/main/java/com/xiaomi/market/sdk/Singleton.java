/*
 * Lazily builds one instance through create(), under the holder's lock so concurrent callers share
 * it.
 */
package com.xiaomi.market.sdk;

public abstract class Singleton<T> {
    private T instance;

    public final T get() {
        synchronized (this) {
            // If create() returns null, it runs again on the next call.
            if (instance == null) {
                instance = create();
            }
            return instance;
        }
    }

    protected abstract T create();
}
