package com.qualeza.dunkshoe.module_lib.http.callback;

/**
 * Gets a failed request on the main thread: the HTTP status (0 when the server answered that it
 * failed, -1 when no answer came) and the message.
 */
public interface ErrorBack {
    void onError(int code, String msg);
}
