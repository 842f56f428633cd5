package com.ixlelor.net;

/** Stand-in for the pay SDK's network callback, called on the main thread. */
public interface NetworkCallback<T> {
    void onSuccess(T data);

    void onFailure(NetworkException exception);
}
