/*
 * Loads one list of sneaker orders with a single request in onCreate and shows it through
 * JsonListAdapter. DefaultLayout covers the list with a loading view until the request ends, then
 * shows the list, an empty view or an error view. The sale type sets both the screen title and the
 * request's sale_type parameter.
 */
package com.qualeza.dunkshoe.activity.order.sneaker.list;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.personal.JsonListAdapter;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.DefaultLayout;

import java.util.LinkedHashMap;

import org.json.JSONArray;

/**
 * The signed-in user's sneaker orders of one sale type (int extra "saleType": 0 from the shoe
 * index, 2 second hand).
 */
public class SneakerOrderListActivity extends AppCompatActivity {
    private DefaultLayout defaultLayout;
    private JsonListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_list_activity);
        // Defaults to 0 when the extra is absent. Any value other than 2 gets the sneaker title,
        // but the value itself is sent unchanged.
        int saleType = getIntent().getIntExtra("saleType", 0);
        findViewById(R.id.personal_list_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.personal_list_title)).setText(saleType == 2 ? "二手订单" : "球鞋订单");
        ListView listView = (ListView) findViewById(R.id.personal_list);
        // Each row shows image_url, title, state_name and price from one order object.
        adapter = new JsonListAdapter(this, "image_url", "title", "state_name", "price");
        listView.setAdapter(adapter);
        defaultLayout = (DefaultLayout) findViewById(R.id.default_layout);
        // The layout is bound to the list before showLoading, so the loading view replaces it
        // until an answer comes.
        defaultLayout.setBindView(listView);
        defaultLayout.showLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // saleType 2 sends sale_type=2; no extra sends sale_type=0.
        params.put("sale_type", String.valueOf(saleType));
        // The same list as the sneaker component's order list (SneakerOrderApi.getOrderList).
        UserApiClient.httpHandler(this).getData("/api/my/shoe_orders/orders", params, response -> {
            JSONArray orders = CommonUtils.AV(response, "data");
            adapter.setRows(orders, false);
            // An empty array shows the empty view; otherwise hideLoading reveals the filled list.
            if (orders.length() == 0) {
                defaultLayout.showEmpty();
            } else {
                defaultLayout.hideLoading();
            }
        }, error -> defaultLayout.showError());
    }
}
