package com.ixlelor.net;

/**
 * Stand-in for the pay SDK's network error: a business error code with its message, and the HTTP
 * response code (0 when no response came).
 */
public class NetworkException extends Exception {
    /** Error code used when the SDK server can't be reached. */
    public static final int CODE_NO_SERVICE = -1;

    private final int errorCode;
    private final int responseCode;

    public NetworkException(int errorCode, String message, int responseCode) {
        super(message);
        this.errorCode = errorCode;
        this.responseCode = responseCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getErrorResponseCode() {
        return responseCode;
    }

    /**
     * True when the server answered with HTTP 200 and the error is a business one.
     */
    public boolean isResponseCodeOk() {
        return responseCode == 200;
    }
}
