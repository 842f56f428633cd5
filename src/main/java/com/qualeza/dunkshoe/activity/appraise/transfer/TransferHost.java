package com.qualeza.dunkshoe.activity.appraise.transfer;

import android.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.appraise.transfer.TransferBean;

import java.util.LinkedHashMap;

/**
 * Asks to hand the post on to one appraiser, then posts the change; once it is stored the
 * transfer screen closes with RESULT_OK.
 */
class TransferHost {
    private final TransferActivity activity;
    private final TransferBean appraiser;

    TransferHost(TransferActivity activity, TransferBean appraiser) {
        this.activity = activity;
        this.appraiser = appraiser;
    }

    void show() {
        new AlertDialog.Builder(activity)
                .setMessage("确定转让给" + appraiser.nick_name + "鉴定吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> transfer())
                .show();
    }

    private void transfer() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("post_id", activity.postId);
        params.put("appraiser_id", String.valueOf(appraiser.id));
        UserApiClient.httpHandler(activity).postData("/api/appraisers/change_appraiser", params, response -> {
            BaseRsp rsp = JSON.parseObject(response.toString(), new TransferBaseTypeReference(this));
            if (rsp != null && rsp.success) {
                activity.setResult(TransferActivity.RESULT_OK);
                activity.finish();
                return;
            }
            CommonUtils.customAlert(activity, rsp == null ? "转让失败" : rsp.message, "确定");
        }, error -> CommonUtils.showCenterToast(activity, "网络错误"));
    }
}
