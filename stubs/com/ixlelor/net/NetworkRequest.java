package com.ixlelor.net;

import com.ixlelor.net.bean.BaseCompatibleResultData;
import com.ixlelor.net.bean.RequestBean;

/** Stand-in for the pay SDK's network request: the body, the result type and its callback. */
public class NetworkRequest<T extends BaseCompatibleResultData> {
    private final NetworkCallback<T> callback;
    private final RequestBean bean;
    private final Class<T> resultClass;

    public NetworkRequest(NetworkCallback<T> callback, RequestBean bean, Class<T> resultClass) {
        this.callback = callback;
        this.bean = bean;
        this.resultClass = resultClass;
    }

    public NetworkCallback<T> getCallback() {
        return callback;
    }

    public RequestBean getBean() {
        return bean;
    }

    public Class<T> getResultClass() {
        return resultClass;
    }
}
