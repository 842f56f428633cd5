package com.loopj.android.http;

import android.content.Context;

import cz.msebera.android.httpclient.client.CookieStore;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.BasicCookieStore;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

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

    /**
     * Each request runs in a context of its own over the client's shared one (the cookies): the
     * connection that a request notes in its context stays its own, so requests that run side by
     * side do not read one another's connection after it has been released.
     */
    @Override
    protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                   String contentType, ResponseHandlerInterface responseHandler, Context context) {
        return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
    }
}
