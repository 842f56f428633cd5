package com.ixlelor.net;

import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.net.bean.BaseCompatibleResultData;

/**
 * Stand-in for the pay SDK's request sender: the SDK server can't be had, so every request fails
 * on the main thread through its callback without contacting any host.
 */
public class NetManager {

    private NetManager() {
    }

    public static <T extends BaseCompatibleResultData> void execute(NetRequest<T> request) {
        if (request == null || request.getCallback() == null) {
            return;
        }
        final ResponseCallback<T> callback = request.getCallback();
        final NetworkException error = noService();
        FqlPaySDK.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }

    /**
     * The error every request gets: no server, no HTTP response.
     */
    static NetworkException noService() {
        return new NetworkException(NetworkException.CODE_NO_SERVICE, "服务不可用", 0);
    }
}
