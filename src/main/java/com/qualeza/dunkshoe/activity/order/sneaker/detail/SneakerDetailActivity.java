package com.qualeza.dunkshoe.activity.order.sneaker.detail;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.order.sneaker.second.ServiceShowAdapter;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.dialog.PaymentDialog;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.order.second.SecondOrderDetailBean;
import com.qualeza.model.order.second.SecondOrderDetailRsp;

import java.util.LinkedHashMap;

/**
 * One sneaker order of the signed-in user (extra "orderId"): its state, tracking timeline (with
 * the defect confirmation), services, receiver and amounts; an unpaid one can be cancelled or
 * paid.
 */
public class SneakerDetailActivity extends AppCompatActivity {
    private String orderId;
    private SecondOrderDetailBean order;
    private final TrackAdapter trackAdapter = new TrackAdapter(null);
    private final ServiceShowAdapter serviceAdapter = new ServiceShowAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sneaker_detail);
        orderId = getIntent().getStringExtra("orderId");
        ((TextView) findViewById(R.id.my_nav_center_title)).setText("订单详情");
        findViewById(R.id.my_nav_back_img).setOnClickListener(v -> finish());
        RecyclerView tracks = (RecyclerView) findViewById(R.id.sneaker_detail_tracks);
        tracks.setLayoutManager(new LinearLayoutManager(this));
        tracks.setAdapter(trackAdapter);
        trackAdapter.setOnDefectListener(this::confirmDefect);
        RecyclerView services = (RecyclerView) findViewById(R.id.sneaker_detail_services);
        services.setLayoutManager(new LinearLayoutManager(this));
        services.setAdapter(serviceAdapter);
        findViewById(R.id.order_cancel).setOnClickListener(v -> CommonUtils.customAlert(this, "真的要取消该订单吗？", "是的",
                (dialog, which) -> UserApiClient.httpHandler(this).putData(ApiPaths.sneakerOrderCancel(orderId), new LinkedHashMap(),
                        response -> loadOrder(), error -> CommonUtils.alert(this, "请求异常")), "否", null));
        findViewById(R.id.order_operate).setOnClickListener(v -> showPayDialog());
        loadOrder();
    }

    protected BaseRsp<SecondOrderDetailRsp> parse(String json) {
        return JSON.parseObject(json, new SneakerOrderDetailTypeRef(this));
    }

    private void loadOrder() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("order_id", orderId);
        UserApiClient.httpHandler(this).getData("/api/my/shoe_orders/v2_show", params, response -> {
            BaseRsp<SecondOrderDetailRsp> rsp = parse(response.toString());
            if (rsp != null && rsp.success && rsp.data != null) {
                bindOrder(rsp.data.order);
            } else {
                CommonUtils.alert(this, "订单不存在");
            }
        }, error -> CommonUtils.alert(this, "抱歉，请求异常"));
    }

    private void bindOrder(SecondOrderDetailBean order) {
        this.order = order;
        ((TextView) findViewById(R.id.status_name)).setText(order.status_name);
        ((TextView) findViewById(R.id.status_info)).setText(order.status_brief);
        ((TextView) findViewById(R.id.delivery_receiver)).setText(order.receiver_name);
        ((TextView) findViewById(R.id.delivery_phone)).setText(order.receiver_phone);
        ((TextView) findViewById(R.id.delivery_address)).setText(order.receiver_address);
        ((TextView) findViewById(R.id.sneaker_detail_product)).setText(order.product == null ? "" : order.product.name + "  尺码：" + order.product.size);
        ((TextView) findViewById(R.id.products_amount)).setText(getString(R.string.unit_price_float, order.total_cost));
        trackAdapter.setNewData(order.flow_datas);
        serviceAdapter.setNewData(order.clean_services);
        findViewById(R.id.bottom_bar).setVisibility(order.status == 0 ? View.VISIBLE : View.GONE);
    }

    /** 1 accepts the defect the seller reported, 2 does not. */
    private void confirmDefect(int result) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("status", result + "");
        UserApiClient.httpHandler(this).postData(ApiPaths.sindexOrderDefect(orderId), params, response -> loadOrder(),
                error -> CommonUtils.alert(this, "请求异常"));
    }

    private void showPayDialog() {
        String total = String.valueOf(order.total_cost);
        PaymentDialog dialog = new PaymentDialog(this, 0, total, total, null, null);
        dialog.addOnPayListener(payWay -> {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("pay_way", payWay + "");
            UserApiClient.httpHandler(this).putData(ApiPaths.sneakerOrderPay(orderId), params, response -> {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(getPackageName(), getPackageName() + ".wxapi.WXPayEntryActivity"));
                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", CommonUtils.V(response, "charge"));
                startActivityForResult(intent, 1);
            }, error -> CommonUtils.alert(this, "请求异常"));
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            if ("success".equals(data.getStringExtra("pay_result"))) {
                loadOrder();
            } else {
                CommonUtils.alert(this, "订单支付失败，请重新支付!");
            }
        }
    }
}
