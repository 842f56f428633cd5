package com.qualeza.dunkshoe.module_lib.http.callback;

/**
 * Gets a request's answer on the main thread, with the server's message when it sends one.
 */
public interface CallBack<E> {
    void onSuccess(String msg, E e);
}
