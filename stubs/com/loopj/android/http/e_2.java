package com.loopj.android.http;

import cz.msebera.android.httpclient.client.CookieStore;
import cz.msebera.android.httpclient.impl.client.BasicCookieStore;

/**
 * Stand-in for a shrunk library name: the app's asynchronous HTTP client. It hands on to the
 * served android-async-http AsyncHttpClient. The app's clients share one cookie store, so the
 * session cookie set at sign-in marks the later requests of each.
 */
public class e_2 extends AsyncHttpClient {

    static final CookieStore SHARED_COOKIES = new BasicCookieStore();

    public e_2() {
        super();
        setCookieStore(SHARED_COOKIES);
    }
}
