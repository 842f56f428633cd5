/*
 * Maps an install result code to a toast message and shows it on the main thread; any code without
 * a message is ignored.
 */
package com.xiaomi.market.sdk;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

class DownloadInstallResultNotifier {
    // -1: external storage unavailable, -2: download manager could not be reached; other results show nothing
    public static void showInstallResult(int result) {
        int messageRes;
        switch (result) {
            case -1:
                messageRes = R.string.xiaomi_update_sdk_external_storage_unavailable;
                break;
            case -2:
                messageRes = R.string.xiaomi_update_sdk_connect_download_manager_fail;
                break;
            default:
                return;
        }

        showToast(messageRes);
    }

    private static void showToast(final int messageRes) {
        // Posting to the main looper lets callers on any thread show the toast, since a Toast
        // needs a looper thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppGlobal.getContext(), messageRes, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
