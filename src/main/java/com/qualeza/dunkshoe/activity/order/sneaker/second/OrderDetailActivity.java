package com.qualeza.dunkshoe.activity.order.sneaker.second;

import com.alibaba.fastjson.JSON;
import com.qualeza.dunkshoe.activity.order.sneaker.detail.SneakerDetailActivity;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.order.second.SecondOrderDetailRsp;

/**
 * One second-hand order of the signed-in user (extra "orderId"); the same screen as a sneaker
 * order's detail.
 */
public class OrderDetailActivity extends SneakerDetailActivity {

    @Override
    protected BaseRsp<SecondOrderDetailRsp> parse(String json) {
        return JSON.parseObject(json, new SecondOrderDetailRspTypeRef(this));
    }
}
