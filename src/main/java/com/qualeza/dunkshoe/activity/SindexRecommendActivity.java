package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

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
 * The second-hand market's recommended shoes (GET shoe_skus/recommend), paged on load-more; a
 * tapped shoe opens its page, and the title bar opens the shoe search.
 */
public class SindexRecommendActivity extends Activity {
    DefaultLayout loadingLayout;
    private JsonListAdapter adapter;
    private CustomListView listView;
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sindex_recommend);
        findViewById(R.id.sindex_recommend_close).setOnClickListener(new SindexCloseListener(this));
        findViewById(R.id.sindex_recommend_search).setOnClickListener(v -> startActivity(new Intent(this, SIndexSearchActivity.class)));
        listView = (CustomListView) findViewById(R.id.sindex_recommend_list);
        adapter = new JsonListAdapter(this, "image_url", "name", "brand_name", "lowest_price");
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, SIndexProductShowActivity.class);
            intent.putExtra("skuId", CommonUtils.V((JSONObject) parent.getAdapter().getItem(position), "id"));
            startActivity(intent);
        });
        listView.setOnLoadListener(new SindexRecommendLoadMoreListener(this));
        loadingLayout = (DefaultLayout) findViewById(R.id.sindex_recommend_loading);
        loadingLayout.setBindView(listView);
        loadingLayout.showLoading();
        loadMoreData();
    }

    /** Appends the next page (the first one on opening). */
    final void loadMoreData() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("page", String.valueOf(page + 1));
        UserApiClient.httpHandler(this).getData(ApiPaths.sindexRecommendPath(), params, response -> {
            JSONArray more = CommonUtils.AV(response, "data");
            if (more.length() > 0) {
                page++;
                adapter.setRows(more, true);
            }
            if (adapter.getCount() == 0) {
                loadingLayout.showEmpty();
            } else {
                loadingLayout.hideLoading();
            }
            listView.onLoadMoreComplete();
        }, new SindexErrorCallback(this));
    }
}
