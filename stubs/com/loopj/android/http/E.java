package com.loopj.android.http;

/**
 * Stand-in for a shrunk library name: the app's blocking HTTP client. It hands on to the served
 * android-async-http SyncHttpClient and shares e_2's cookie store, so both clients carry the
 * same session.
 */
public class E extends SyncHttpClient {

    public E() {
        super();
        setCookieStore(e_2.SHARED_COOKIES);
    }
}
