package com.ixlelor.net;

import com.ixlelor.net.bean.BaseCompatibleResultData;
import com.ixlelor.net.bean.RequestBean;

/** Stand-in for the pay SDK's request: the body, the result type and where the answer goes. */
public class NetRequest<T extends BaseCompatibleResultData> {
    private final ResponseCallback<T> callback;
    private final RequestBean bean;
    private final Class<T> resultClass;

    public NetRequest(ResponseCallback<T> callback, RequestBean bean, Class<T> resultClass) {
        this.callback = callback;
        this.bean = bean;
        this.resultClass = resultClass;
    }

    public ResponseCallback<T> getCallback() {
        return callback;
    }

    public RequestBean getBean() {
        return bean;
    }

    public Class<T> getResultClass() {
        return resultClass;
    }
}
