package com.qualeza.dunkshoe.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.feed.MallListAdapter;
import com.qualeza.dunkshoe.view.CustomListView;

import org.json.JSONArray;

import java.util.LinkedHashMap;

/**
 * The mall's product list, two a row: pulling down reloads it, its end loads the
 * next page.
 */
public class ProductActivity extends AppCompatActivity {

    MallListAdapter adapter;
    CustomListView listView;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        TextView close = (TextView) findViewById(R.id.product_list_close);
        close.setText(getString(R.string.mall_back));
        close.setOnClickListener(new ProductCloseClickListener(this));
        listView = (CustomListView) findViewById(R.id.product_list);
        adapter = new MallListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this::refresh);
        listView.setOnLoadListener(() -> {
            LinkedHashMap params = new LinkedHashMap();
            params.put("page", String.valueOf(page + 1));
            UserApiClient.httpHandler(this).getData(ApiPaths.v6ProductsPath(), params, response -> {
                JSONArray products = CommonUtils.AV(response, "products");
                if (products.length() > 0) {
                    page++;
                }
                appendProducts(products, false);
                adapter.notifyDataSetChanged();
                listView.onLoadMoreComplete();
            }, new ProductEmptyCallback(this));
        });
        refresh();
    }

    private void refresh() {
        UserApiClient.httpHandler(this).getData(ApiPaths.v6ProductsPath(), null,
                new ProductDataCallback(this), new ProductRefreshCallback(this));
    }

    /**
     * A first page (fresh) replaces the list and ends the refresh; later pages are added.
     */
    void appendProducts(JSONArray products, boolean fresh) {
        if (fresh) {
            page = 1;
            adapter.clear();
            listView.onRefreshComplete();
        }
        adapter.appendDatas(products);
    }
}
