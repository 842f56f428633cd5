package com.qualeza.dunkshoe.view;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class ReportSuccessCallback implements ApiClient.ResponseCallback {

    final FeedReportDialog dialog;

    ReportSuccessCallback(FeedReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void invoke(JSONObject result) {
        // The response body is unused. Any success closes the dialog, unless it was closed while
        // the request ran, then shows a centered toast through the dialog's context.
        if (dialog.isAdded()) {
            dialog.hideKeyboard();
            dialog.dismiss();
        }
        CommonUtils.showCenterToast(dialog.context, "举报成功");
    }
}
