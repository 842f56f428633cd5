/*
 * Loads the coupon list with a single request in onCreate and shows it through JsonListAdapter.
 * DefaultLayout covers the list with a loading view until the request ends, then shows the list,
 * an empty view or an error view.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.DefaultLayout;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The signed-in user's coupons: name, expiry and value.
 */
public class MyCouponActivity extends AppCompatActivity {
    private DefaultLayout defaultLayout;
    private JsonListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_list_activity);
        findViewById(R.id.personal_list_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.personal_list_title)).setText("我的优惠券");
        ListView listView = (ListView) findViewById(R.id.personal_list);
        // No image field, so the picture is hidden. The extra field is null here, but extra is
        // overridden just below.
        adapter = new JsonListAdapter(this, null, "name", "expired_at", null) {
            @Override
            protected String extra(JSONObject row) {
                // price 20 shows "¥20".
                return "¥" + CommonUtils.V(row, "price");
            }
        };
        listView.setAdapter(adapter);
        defaultLayout = (DefaultLayout) findViewById(R.id.default_layout);
        defaultLayout.setBindView(listView);
        defaultLayout.showLoading();
        // The answer's "data" array replaces the adapter's rows.
        UserApiClient.httpHandler(this).getData(ApiPaths.myCouponPath(), null, response -> {
            JSONArray coupons = CommonUtils.AV(response, "data");
            adapter.setRows(coupons, false);
            // No coupons shows the empty view; otherwise hideLoading reveals the list.
            if (coupons.length() == 0) {
                defaultLayout.showEmpty();
            } else {
                defaultLayout.hideLoading();
            }
        }, error -> defaultLayout.showError());
    }
}
