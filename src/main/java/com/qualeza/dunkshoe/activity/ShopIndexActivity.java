package com.qualeza.dunkshoe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.UserApiClient;

/**
 * The shop list (GET shops/list) in three tabs: all shops, the most popular, the newest; it pages
 * on load-more, and a tapped shop opens its page. Its title bar opens the shop search and the
 * shop archives.
 */
public class ShopIndexActivity extends SortTabsActivity {
    /** The sort that each tab asks for. */
    private static final String[] SORTS = {"", "popular", "recent"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_index);
        findViewById(R.id.shop_index_back).setOnClickListener(new ShopIndexBackClickListener(this));
        findViewById(R.id.shop_index_search).setOnClickListener(v -> startActivity(new Intent(this, ShopSearchActivity.class)));
        findViewById(R.id.shop_index_archives).setOnClickListener(v -> startActivity(new Intent(this, ShopArchivesActivity.class)));
        bindTabs(new int[]{R.id.shop_index_tab0, R.id.shop_index_tab1, R.id.shop_index_tab2},
                new View.OnClickListener[]{new ShopIndexFirstTabListener(this), new ShopIndexSecondTabListener(this),
                        new ShopIndexThirdTabListener(this)}, SORTS);
        bindList(R.id.shop_index_list, "logo_url", "name", "description", null);
        listView.setOnItemClickListener(new ShopIndexItemClickListener(this));
        listView.setOnLoadListener(new ShopIndexLoadMoreListener(this));
        selectTab(0);
    }

    /** Shows the first page of a tab's shops. */
    final void selectTab(int index) {
        UserApiClient.httpHandler(this).getData(ApiPaths.shopsPath(), chooseTab(index), new ShopIndexLoadHandler(this), null);
    }

    final void loadMore() {
        appendNextPage(ApiPaths.shopsPath(), sort(), null);
    }
}
