package com.qualeza.dunkshoe.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.personal.JsonListAdapter;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.CustomListView;
import com.qualeza.dunkshoe.view.DefaultLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * Earn money: the products that pay a commission when bought through the user's share, paged,
 * under the banners and the users who earn most; each opens what it points at.
 */
public class EarnMoneyActivity extends AppCompatActivity {
    JSONArray users = new JSONArray();
    JSONArray banners = new JSONArray();
    JSONArray products = new JSONArray();
    DefaultLayout loadingView;
    JsonListAdapter adapter;
    private CustomListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_money);
        findViewById(R.id.earn_money_back).setOnClickListener(v -> finish());
        listView = (CustomListView) findViewById(R.id.earn_money_list);
        adapter = new JsonListAdapter(this, "image", "title", "commission", "price") {
            @Override
            public void notifyDataSetChanged() {
                rows = products;
                super.notifyDataSetChanged();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                row.setOnClickListener(new EarnMoneyRedirectClickListener(EarnMoneyActivity.this, getItem(position)));
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnLoadListener(new EarnMoneyLoadMoreListener(this));
        loadingView = (DefaultLayout) findViewById(R.id.default_layout);
        loadingView.setBindView(listView);
        loadingView.showLoading();
        UserApiClient.httpHandler(this).getData(ApiPaths.rebatePath(), null, new EarnMoneyDataCallback(this), new EarnMoneyErrorCallback(this));
    }

    /** The banners, each opening its resource, and who earns most. */
    void updateHeader() {
        LinearLayout bannerRow = (LinearLayout) findViewById(R.id.earn_money_banners);
        bannerRow.removeAllViews();
        for (int i = 0; i < banners.length(); i++) {
            JSONObject banner = CommonUtils.OV(banners, i);
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setContentDescription(CommonUtils.V(banner, "title"));
            CommonUtils.loadImage(image, CommonUtils.V(banner, "image_url"));
            image.setOnClickListener(new EarnMoneyRedirectClickListener(this, banner));
            bannerRow.addView(image, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < users.length(); i++) {
            names.append(i > 0 ? "、" : "").append(CommonUtils.V(CommonUtils.OV(users, i), "nick_name"));
        }
        ((TextView) findViewById(R.id.earn_money_users)).setText(names + " 正在赚佣金");
    }

    void loadMore() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("separate_id", CommonUtils.V(CommonUtils.OV(products, products.length() - 1), "id"));
        UserApiClient.httpHandler(this).getData(ApiPaths.rebatePath(), params, (JSONObject response) -> {
            JSONArray more = CommonUtils.AV(response, "products");
            // An empty page changes nothing; the list leaves its loading state either way.
            if (more.length() > 0) {
                products = CommonUtils.concatArray(products, more);
                adapter.notifyDataSetChanged();
            }
            listView.onLoadMoreComplete();
        }, new EarnMoneyToastErrorCallback(this));
    }
}
