package com.loopj.android.http;

/**
 * Stand-in for a shrunk library name: request parameters for a call that sends none of its own
 * (feed/EvaluationAdapter posts "new A()"). It hands on to the served android-async-http
 * RequestParams.
 */
public class A extends RequestParams {

    public A() {
        super();
    }
}
