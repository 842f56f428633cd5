package com.qualeza.dunkshoe.activity.order.sneaker.second;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.qualeza.dunkshoe.activity.order.sneaker.submit.SneakerConfirmActivity;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.order.second.SneakerOrderSubmitRsp;

/**
 * Confirms a second-hand order of one sale request (int extra "request_id"); the same screen as
 * a sneaker order's, on the second-hand preview, opening the second-hand order's detail.
 */
public class SecondConfirmActivirty extends SneakerConfirmActivity {

    @Override
    protected String previewPath() {
        return ApiPaths.newSecondHandOrderPath;
    }

    @Override
    protected BaseRsp<SneakerOrderSubmitRsp> parse(String json) {
        return JSON.parseObject(json, new SecondConfirmSubmitTypeRef(this));
    }

    @Override
    protected int saleType() {
        return 2;
    }

    @Override
    protected Class<? extends Activity> detailScreen() {
        return OrderDetailActivity.class;
    }
}
