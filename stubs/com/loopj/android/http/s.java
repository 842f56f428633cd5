package com.loopj.android.http;

/**
 * Stand-in for a shrunk library name: the response handler type that the app's HTTP calls take.
 * It hands on to the served android-async-http JsonHttpResponseHandler, which parses the body as
 * JSON; subclasses such as the app's ApiResponseHandler pick up the parsed answers.
 */
public abstract class s extends JsonHttpResponseHandler {

    public s() {
        super();
    }

    /**
     * useRFC5179CompatibilityMode false: an empty or plain-text body reaches
     * onSuccess/onFailure with a String instead of failing as unparsable JSON.
     */
    public s(boolean useRFC5179CompatibilityMode) {
        super(useRFC5179CompatibilityMode);
    }
}
