package com.ixlelor.net;

/** Stand-in for the pay SDK's request callback, called on the main thread. */
public interface ResponseCallback<T> {
    void onSuccess(T result);

    void onFailure(NetworkException e);
}
