/*
 * Reacts to a failed report request by showing a toast through the owning dialog's context; the
 * response body is ignored.
 */
package com.qualeza.dunkshoe.view;

import android.widget.Toast;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class ReportErrorCallback implements ApiClient.ResponseCallback {

    final FeedReportDialog dialog;

    ReportErrorCallback(FeedReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void invoke(JSONObject result) {
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(dialog.context, "请求服务异常", 0).show();
    }
}
