package com.qualeza.dunkshoe.module_lib.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qualeza.dunkshoe.module_lib.R;
import com.qualeza.dunkshoe.module_lib.http.callback.ErrorBack;
import com.qualeza.dunkshoe.module_lib.utils.ResourceUtil;

/**
 * What HttpRequest checks before it sends a request.
 */
final class HttpUtil {

    private HttpUtil() {}

    /**
     * Whether a network is up; when none is, the error callback (if any) gets -1 and a message.
     */
    static boolean checkNetwork(ErrorBack errorBack) {
        ConnectivityManager manager = (ConnectivityManager) ResourceUtil.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            return true;
        }
        if (errorBack != null) {
            errorBack.onError(-1, ResourceUtil.getString(R.string.http_no_network));
        }
        return false;
    }

    static void checkNotNull(Object object) {
        if (object == null) {
            throw new NullPointerException("no state view set for this request");
        }
    }
}
