package com.qualeza.dunkshoe.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.feed.MallListAdapter;

import org.json.JSONArray;

import java.util.LinkedHashMap;

/**
 * A brand's zone (extras brandId, brandName): the brand over its products, two a row; pulling up
 * at the end loads the next page. The brand's name stays on top once the header scrolls away.
 */
public class BrandZoneActivity extends AppCompatActivity {

    View stickyHeader;
    private PullToRefreshListView refreshListView;
    private MallListAdapter adapter;
    private String brandId;
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_zone);
        brandId = getIntent().getStringExtra("brandId");
        String brandName = getIntent().getStringExtra("brandName");
        findViewById(R.id.brand_zone_back).setOnClickListener(v -> finish());
        stickyHeader = findViewById(R.id.brand_zone_sticky);
        ((TextView) stickyHeader).setText(brandName);
        refreshListView = (PullToRefreshListView) findViewById(R.id.brand_zone_list);
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ListView listView = refreshListView.getRefreshableView();
        View header = LayoutInflater.from(this).inflate(R.layout.brand_zone_header, listView, false);
        ((TextView) header.findViewById(R.id.brand_zone_name)).setText(brandName);
        listView.addHeaderView(header, null, false);
        TextView title = (TextView) LayoutInflater.from(this).inflate(R.layout.all_brand_row, listView, false).findViewById(R.id.all_brand_row_name);
        title.setText(R.string.mall_brand_products);
        listView.addHeaderView((View) title.getParent(), null, false);
        adapter = new MallListAdapter(this);
        refreshListView.setAdapter(adapter);
        refreshListView.setOnRefreshListener(new BrandZonePullToRefreshListener(this));
        listView.setOnScrollListener(new BrandZoneScrollListener(this));
        UserApiClient.httpHandler(this).getData(ApiPaths.mallBrandsPath(), null, response -> {
            JSONArray brands = CommonUtils.AV(response, "brands");
            for (int i = 0; i < brands.length(); i++) {
                if (CommonUtils.V(CommonUtils.OV(brands, i), "id").equals(brandId)) {
                    CommonUtils.loadImage((ImageView) header.findViewById(R.id.brand_zone_image), CommonUtils.V(CommonUtils.OV(brands, i), "image_url"));
                    ((TextView) header.findViewById(R.id.brand_zone_intro)).setText(CommonUtils.V(CommonUtils.OV(brands, i), "intro"));
                }
            }
        }, null);
        loadMore();
    }

    /**
     * The next page of the brand's products.
     */
    void loadMore() {
        LinkedHashMap params = new LinkedHashMap();
        params.put("brand_id", brandId);
        params.put("page", String.valueOf(page + 1));
        UserApiClient.httpHandler(this).getData(ApiPaths.mallProductsPath(), params, response -> {
            JSONArray products = CommonUtils.AV(response, "products");
            if (products.length() > 0) {
                page++;
                adapter.appendDatas(products);
                adapter.notifyDataSetChanged();
            }
            refreshListView.onRefreshComplete();
        }, error -> refreshListView.onRefreshComplete());
    }
}
