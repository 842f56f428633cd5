package com.ixlelor.net;

import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.net.bean.BaseCompatibleResultData;

/**
 * Stand-in for the pay SDK's network client: the SDK server can't be had, so every request fails
 * on the main thread through its callback without contacting any host.
 */
public class NetworkClient {

    private NetworkClient() {
    }

    public static <T extends BaseCompatibleResultData> void execute(NetworkRequest<T> request) {
        if (request == null || request.getCallback() == null) {
            return;
        }
        final NetworkCallback<T> callback = request.getCallback();
        final NetworkException error = NetManager.noService();
        FqlPaySDK.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }
}
