package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.view.View;

import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.User;

import java.util.LinkedHashMap;

/**
 * Sets the shoe's release notice for the signed-in user; the server's message is toasted.
 */
class ShoeNoticeClickListener implements View.OnClickListener {
    final ShoeDetailActivity.ShoeDetailHolder shoeDetailHolder;
    final String shoeId;

    ShoeNoticeClickListener(ShoeDetailActivity.ShoeDetailHolder shoeDetailHolder, String shoeId) {
        this.shoeDetailHolder = shoeDetailHolder;
        this.shoeId = shoeId;
    }

    @Override
    public void onClick(View view) {
        if (!User.isLogin(shoeDetailHolder.context)) {
            CommonUtils.needLoginAlert((Activity) shoeDetailHolder.context);
            return;
        }
        UserApiClient.httpHandler(shoeDetailHolder.context).postData(ApiPaths.shoePostNotice(shoeId), new LinkedHashMap(),
                new ProductTagToastCallback(this), new ProductTagNoopCallback(this));
    }
}
