package com.qualeza.dunkshoe.activity;

import android.os.Bundle;
import android.view.View;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.UserApiClient;

import org.json.JSONArray;

/**
 * Worth-buy search: searches as the user types (WorthBuySearchPollRunnable checks the keyword
 * every pollDelay ms), pages on load-more, and offers the hot search words (GET
 * worth_buys/search_index) while the box is empty. A tapped deal opens its page.
 */
public class WorthBuySearchActivity extends SearchAsTypedActivity {
    final long pollDelay = 500;
    JSONArray searchResults;
    JSONArray searchData = new JSONArray();
    View placeholderView;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worth_buy_search);
        placeholderView = findViewById(R.id.worth_buy_search_hint);
        emptyView = findViewById(R.id.worth_buy_search_empty);
        bindList(R.id.worth_buy_search_list, "image_url", "title", "mall_name", "sale_price");
        listView.setOnItemClickListener(new WorthBuySearchItemClickListener(this));
        listView.setOnLoadListener(new WorthBuySearchLoadMoreListener(this));
        UserApiClient.httpHandler(this).getData(WorthBuyIndexActivity.WORTH_BUYS_PATH + "/search_index", null,
                new WorthBuyDataCallback(this), null);
        startPolling(R.id.worth_buy_search_input, new WorthBuySearchPollRunnable(this));
    }

    @Override
    JSONArray rows() {
        return searchResults;
    }

    @Override
    void setRows(JSONArray rows) {
        searchResults = rows;
    }

    /** A tag fills the search box. */
    final void showSearchData() {
        showTags(R.id.worth_buy_search_tags, searchData, tag -> new WorthBuyTitleClickListener(this, tag));
    }

    final void search() {
        page = 1;
        UserApiClient.httpHandler(this).getData(WorthBuyIndexActivity.WORTH_BUYS_PATH, keywordParams(),
                new WorthBuySearchResultCallback(this), new WorthBuyNetworkErrorCallback(this));
    }

    final void loadMoreData() {
        appendNextPage(WorthBuyIndexActivity.WORTH_BUYS_PATH, keywordParams(), null);
    }

    final void showResults() {
        placeholderView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    final void showEmptyResult() {
        placeholderView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }
}
