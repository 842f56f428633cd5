package com.qualeza.dunkshoe.activity;

import android.os.Bundle;
import android.view.View;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.UserApiClient;

import org.json.JSONArray;

/**
 * Shop search: searches as the user types (ShopSearchPoller checks the keyword every
 * pollInterval ms), pages on load-more, and offers the hot search words (GET
 * shops/search_index) while the box is empty. A tapped shop opens its page.
 */
public class ShopSearchActivity extends SearchAsTypedActivity {
    final long pollInterval = 500;
    JSONArray results;
    JSONArray searchTags = new JSONArray();
    View hintView;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_search);
        hintView = findViewById(R.id.shop_search_hint);
        emptyView = findViewById(R.id.shop_search_empty);
        bindList(R.id.shop_search_list, "logo_url", "name", "description", null);
        listView.setOnItemClickListener(new ShopSearchItemClickListener(this));
        listView.setOnLoadListener(new ShopSearchLoadMoreListener(this));
        UserApiClient.httpHandler(this).getData(ApiPaths.shopSearchKeywrodPath(), null, new ShopSearchDataCallback(this), null);
        startPolling(R.id.shop_search_input, new ShopSearchPoller(this));
    }

    @Override
    JSONArray rows() {
        return results;
    }

    @Override
    void setRows(JSONArray rows) {
        results = rows;
    }

    /** A tag fills the search box. */
    final void showSearchTags() {
        showTags(R.id.shop_search_tags, searchTags, tag -> new ShopSearchTitleClickListener(this, tag));
    }

    final void search() {
        page = 1;
        UserApiClient.httpHandler(this).getData(ApiPaths.shopsPath(), keywordParams(), new ShopSearchResultCallback(this),
                new ShopSearchErrorCallback(this));
    }

    final void loadMore() {
        appendNextPage(ApiPaths.shopsPath(), keywordParams(), null);
    }

    final void showResults() {
        hintView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    final void showEmpty() {
        hintView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }
}
