package com.qualeza.dunkshoe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.feed.MallListAdapter;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Mall products of one category, series, brand or supplier, two a row, paged as the list reaches
 * its end. The filter comes as an "id:name" extra (selectedCategory, selectedBrand,
 * selectedSupplier) or as the series name; the name is the title. The filters screen narrows it by
 * brands and a price range.
 */
public class CategoryShowActivity extends AppCompatActivity {

    TextView titleText;
    ImageView shareImage;
    ListView productList;
    TextView emptyText;
    MallListAdapter adapter;
    int page = 0;
    boolean loading;
    boolean noMore;
    /** Counts the filters' choices: a page asked for under an older choice is dropped. */
    int choice;
    /** The filters' choice: brands as "id:name", the price range as "low-high". */
    ArrayList<String> selectedBrands = new ArrayList<>();
    String priceRange = "-";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_products);
        findViewById(R.id.mall_products_back).setOnClickListener(v -> finish());
        titleText = (TextView) findViewById(R.id.mall_products_title);
        shareImage = (ImageView) findViewById(R.id.mall_products_share);
        emptyText = (TextView) findViewById(R.id.mall_products_empty);
        productList = (ListView) findViewById(R.id.mall_products_list);
        productList.setDividerHeight(0);
        adapter = new MallListAdapter(this);
        productList.setAdapter(adapter);
        productList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (total > 0 && first + visible >= total) {
                    loadMore();
                }
            }
        });
        titleText.setText(title());
        findViewById(R.id.mall_products_filter).setOnClickListener(v -> {
            Intent intent = new Intent(this, CategoryShowFiltersActivity.class);
            intent.putStringArrayListExtra("selectedBrands", selectedBrands);
            String[] prices = priceRange.split("-", -1);
            intent.putExtra("lowPrice", prices[0]);
            intent.putExtra("highPrice", prices[1]);
            startActivityForResult(intent, 1);
        });
        loadMore();
    }

    /**
     * The filters' new choice reloads the list from its first page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            selectedBrands = data.getStringArrayListExtra("selectedBrands");
            priceRange = data.getStringExtra("priceRange");
            page = 0;
            noMore = false;
            loading = false;
            choice++;
            adapter.clear();
            adapter.notifyDataSetChanged();
            loadMore();
        }
    }

    /**
     * The title: the name part of the "id:name" extra, or the series name.
     */
    protected String title() {
        for (String key : new String[]{"selectedCategory", "selectedBrand", "selectedSupplier"}) {
            String value = getIntent().getStringExtra(key);
            if (value != null) {
                return value.substring(value.indexOf(':') + 1);
            }
        }
        String series = getIntent().getStringExtra("series");
        return series == null ? "" : series;
    }

    /**
     * The list's filters: the id part of the "id:name" extra under its field, or the series.
     */
    protected LinkedHashMap<String, String> filters() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String[][] keys = {{"selectedCategory", "category_id"}, {"selectedBrand", "brand_id"}, {"selectedSupplier", "supplier_id"}};
        for (String[] key : keys) {
            String value = getIntent().getStringExtra(key[0]);
            if (value != null) {
                params.put(key[1], value.substring(0, Math.max(0, value.indexOf(':'))));
            }
        }
        String series = getIntent().getStringExtra("series");
        if (series != null) {
            params.put("series", series);
        }
        if (!selectedBrands.isEmpty()) {
            StringBuilder ids = new StringBuilder();
            for (String brand : selectedBrands) {
                ids.append(ids.length() > 0 ? "," : "").append(brand.substring(0, Math.max(0, brand.indexOf(':'))));
            }
            params.put("brand_id", ids.toString());
        }
        if (!"-".equals(priceRange)) {
            params.put("price_range", priceRange);
        }
        return params;
    }

    /**
     * Asks for the next page; an empty page ends paging and an empty first page shows the empty
     * text.
     */
    void loadMore() {
        if (loading || noMore) {
            return;
        }
        loading = true;
        LinkedHashMap params = filters();
        params.put("page", String.valueOf(page + 1));
        int asked = choice;
        UserApiClient.httpHandler(this).getData(ApiPaths.mallProductsPath(), params, response -> {
            if (asked != choice) {
                return;
            }
            loading = false;
            JSONArray products = CommonUtils.AV(response, "products");
            if (products.length() == 0) {
                noMore = true;
            } else {
                page++;
                adapter.appendDatas(products);
                adapter.notifyDataSetChanged();
            }
            emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        }, error -> {
            if (asked == choice) {
                loading = false;
            }
        });
    }
}
