package com.qualeza.dunkshoe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.UserApiClient;

/**
 * Worth-buy deals (GET worth_buys): the newest, the most popular and the biggest discounts, two
 * options and a tab; it pages on load-more, and a tapped deal opens its page. Its title bar opens
 * the search, the deal wall (WorthBuyActivity) and the archives.
 */
public class WorthBuyIndexActivity extends SortTabsActivity {
    static final String WORTH_BUYS_PATH = "worth_buys";
    /** The sort that each tab asks for. */
    private static final String[] SORTS = {"", "popular", "discount_most"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worth_buy_index);
        findViewById(R.id.worth_buy_index_back).setOnClickListener(new WorthBuyBackClickListener2(this));
        findViewById(R.id.worth_buy_index_search).setOnClickListener(v -> startActivity(new Intent(this, WorthBuySearchActivity.class)));
        findViewById(R.id.worth_buy_index_wall).setOnClickListener(v -> startActivity(new Intent(this, WorthBuyActivity.class)));
        findViewById(R.id.worth_buy_index_archives).setOnClickListener(v ->
                startActivity(new Intent(this, WorthBuyArthivesActivity.class)));
        bindTabs(new int[]{R.id.worth_buy_index_option0, R.id.worth_buy_index_option1, R.id.worth_buy_index_tab2},
                new View.OnClickListener[]{new WorthBuyOption0ClickListener(this), new WorthBuyOption1ClickListener(this),
                        new WorthBuyTabClickListener(this)}, SORTS);
        bindList(R.id.worth_buy_index_list, "image_url", "title", "mall_name", "sale_price");
        listView.setOnItemClickListener(new WorthBuyItemClickListener2(this));
        listView.setOnLoadListener(new WorthBuyLoadMoreListener3(this));
        selectTab(0);
    }

    /** Shows the first page of a tab's deals. */
    final void selectTab(int index) {
        UserApiClient.httpHandler(this).getData(WORTH_BUYS_PATH, chooseTab(index), new WorthBuyDataCallback4(this),
                new WorthBuyInitErrorCallback(this));
    }

    final void loadMore() {
        appendNextPage(WORTH_BUYS_PATH, sort(), null);
    }
}
