package com.qualeza.dunkshoe.activity.order.sneaker.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.order.sneaker.detail.SneakerDetailActivity;
import com.qualeza.dunkshoe.activity.order.sneaker.second.OrderDetailActivity;
import com.qualeza.dunkshoe.activity.personal.JsonListAdapter;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.DefaultLayout;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.order.sneaker.SneakerOrderBean;
import com.qualeza.model.order.sneaker.SneakerOrderRsp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The signed-in user's sneaker orders of one sale type (int extra "saleType": 0 from the shoe
 * index, 2 second hand); a tap opens one, a long tap deletes a closed one.
 */
public class SneakerOrderListActivity extends AppCompatActivity implements SneakerOrderListHost {
    private DefaultLayout defaultLayout;
    private JsonListAdapter adapter;
    private List<SneakerOrderBean> orders = new ArrayList<>();
    private int saleType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_list_activity);
        saleType = getIntent().getIntExtra("saleType", 0);
        findViewById(R.id.personal_list_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.personal_list_title)).setText(saleType == 2 ? "二手订单" : "球鞋订单");
        ListView listView = (ListView) findViewById(R.id.personal_list);
        adapter = new JsonListAdapter(this, "", null, "status_name", "order_amount") {
            @Override
            protected String image(JSONObject row) {
                return CommonUtils.V(CommonUtils.OV(row, "product"), "image_url");
            }

            @Override
            protected String title(JSONObject row) {
                return CommonUtils.V(CommonUtils.OV(row, "product"), "name");
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this,
                saleType == 2 ? OrderDetailActivity.class : SneakerDetailActivity.class).putExtra("orderId", orders.get(position).id)));
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            SneakerOrderBean order = orders.get(position);
            if (order.status == 5 || order.status == 6) {
                CommonUtils.customAlert(this, "真的要删除该订单吗？", "取消", null, "删除", (dialog, which) -> deleteOrder(order));
            }
            return true;
        });
        defaultLayout = (DefaultLayout) findViewById(R.id.default_layout);
        defaultLayout.setBindView(listView);
        loadOrders();
    }

    private void loadOrders() {
        defaultLayout.showLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("sale_type", String.valueOf(saleType));
        // The same list as the sneaker component's order list (SneakerOrderApi.getOrderList).
        UserApiClient.httpHandler(this).getData("/api/my/shoe_orders/orders", params, response -> {
            BaseRsp<SneakerOrderRsp> rsp = JSON.parseObject(response.toString(), new SneakerOrderRspTypeRef(this));
            orders = rsp == null || rsp.data == null || rsp.data.orders == null ? new ArrayList<>() : rsp.data.orders;
            adapter.setRows(CommonUtils.AV(CommonUtils.OV(response, "data"), "orders"), false);
            if (orders.isEmpty()) {
                defaultLayout.showEmpty();
            } else {
                defaultLayout.hideLoading();
            }
        }, error -> defaultLayout.showError());
    }

    private void deleteOrder(SneakerOrderBean order) {
        UserApiClient.httpHandler(this).postData(ApiPaths.sneakerOrderDelete(order.id), new LinkedHashMap(), response -> {
            BaseRsp rsp = JSON.parseObject(response.toString(), new BaseRspTypeRef(this));
            if (rsp != null && rsp.success) {
                loadOrders();
            } else {
                CommonUtils.alert(this, rsp == null ? "抱歉，请求异常" : rsp.message);
            }
        }, error -> CommonUtils.alert(this, "抱歉，请求异常"));
    }
}
