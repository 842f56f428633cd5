package com.qualeza.dunkshoe.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.feed.MallListAdapter;
import com.qualeza.dunkshoe.view.DefaultLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A category's series (extra categoryId): their pictures in a pager and their names as tabs over
 * the chosen series' products; pulling up at the end loads the next page. Each series keeps the
 * products it has shown.
 */
public class CategorySeriesActivity extends AppCompatActivity {

    DefaultLayout loadingView;
    DefaultLayout statusView;
    MallListAdapter adapter;
    ArrayList<JSONArray> productCache = new ArrayList<>();
    View tabLayout;
    ViewGroup parentLayout;
    private PullToRefreshListView refreshListView;
    private ViewPager pager;
    private LinearLayout headerTabs;
    private JSONArray series = new JSONArray();
    private int current;
    private final ArrayList<Integer> pages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_series);
        findViewById(R.id.category_series_back).setOnClickListener(v -> finish());
        tabLayout = findViewById(R.id.category_series_tabs);
        refreshListView = (PullToRefreshListView) findViewById(R.id.category_series_list);
        parentLayout = refreshListView;
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshListView.setOnRefreshListener(new CategorySeriesPullRefreshListener(this));
        ListView listView = refreshListView.getRefreshableView();
        pager = (ViewPager) LayoutInflater.from(this).inflate(R.layout.category_series_pager, listView, false);
        pager.setOnTouchListener(new CategorySeriesTouchListener(this));
        pager.addOnPageChangeListener(new CategorySeriesPageChangeListener(this));
        listView.addHeaderView(pager, null, false);
        headerTabs = new LinearLayout(this);
        listView.addHeaderView(headerTabs, null, false);
        listView.setOnScrollListener(new CategorySeriesScrollListener(this));
        adapter = new MallListAdapter(this);
        refreshListView.setAdapter(adapter);
        loadingView = (DefaultLayout) findViewById(R.id.default_layout);
        statusView = loadingView;
        loadingView.setBindView(refreshListView);
        loadingView.showLoading();
        String categoryId = getIntent().getStringExtra("categoryId");
        UserApiClient.httpHandler(this).getData(ApiPaths.productsClassifyPath(), null, response -> {
            JSONArray categories = CommonUtils.AV(response, "category_data");
            for (int i = 0; i < categories.length(); i++) {
                if (CommonUtils.V(CommonUtils.OV(categories, i), "id").equals(categoryId)) {
                    ((TextView) findViewById(R.id.category_series_back)).setText("〈 " + CommonUtils.V(CommonUtils.OV(categories, i), "name"));
                    series = CommonUtils.AV(CommonUtils.OV(categories, i), "sub_categories");
                }
            }
            showSeries();
        }, new CategorySeriesErrorCallback(this));
    }

    private void showSeries() {
        for (int i = 0; i < series.length(); i++) {
            productCache.add(null);
            pages.add(0);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return series.length();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(CategorySeriesActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                CommonUtils.loadImage(image, CommonUtils.V(CommonUtils.OV(series, position), "sub_image_url"));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        for (LinearLayout tabs : new LinearLayout[]{headerTabs, (LinearLayout) findViewById(R.id.category_series_tab_row)}) {
            for (int i = 0; i < series.length(); i++) {
                TextView tab = new TextView(this);
                tab.setGravity(android.view.Gravity.CENTER);
                tab.setHeight(CommonUtils.dip2px(this, 40));
                tab.setText(CommonUtils.V(CommonUtils.OV(series, i), "name"));
                int position = i;
                tab.setOnClickListener(v -> pager.setCurrentItem(position));
                tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        if (series.length() == 0) {
            loadingView.showEmpty();
            return;
        }
        switchPage(0);
        updateTabStyle(0);
        updateTabIndicator(0);
    }

    /**
     * Shows the series' products, from its cache or from the server.
     */
    void switchPage(int position) {
        current = position;
        JSONArray cached = productCache.get(position);
        if (cached != null) {
            adapter.clear();
            adapter.appendDatas(cached);
            adapter.notifyDataSetChanged();
            return;
        }
        pages.set(position, 1);
        UserApiClient.httpHandler(this).getData(ApiPaths.mallProductsPath(), seriesParams(position),
                new CategorySeriesLoadCallback2(this, position), new CategorySeriesErrorCallback(this));
    }

    private LinkedHashMap seriesParams(int position) {
        LinkedHashMap params = new LinkedHashMap();
        params.put("category_id", CommonUtils.V(CommonUtils.OV(series, position), "id"));
        params.put("page", String.valueOf(pages.get(position)));
        return params;
    }

    void updateTabStyle(int position) {
        for (LinearLayout tabs : new LinearLayout[]{headerTabs, (LinearLayout) findViewById(R.id.category_series_tab_row)}) {
            for (int i = 0; i < tabs.getChildCount(); i++) {
                ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? Color.parseColor("#00AAEA") : Color.parseColor("#4A4A4A"));
            }
        }
    }

    /**
     * Moves the sticky tabs' underline under the chosen tab.
     */
    void updateTabIndicator(int position) {
        View indicator = findViewById(R.id.category_series_indicator);
        int width = getResources().getDisplayMetrics().widthPixels / Math.max(1, series.length());
        indicator.getLayoutParams().width = width;
        indicator.setTranslationX(width * position);
        indicator.requestLayout();
    }

    /**
     * The next page of the chosen series, added to the list and its cache.
     */
    void loadMore() {
        int position = current;
        pages.set(position, pages.get(position) + 1);
        UserApiClient.httpHandler(this).getData(ApiPaths.mallProductsPath(), seriesParams(position), response -> {
            JSONArray products = CommonUtils.AV(response, "products");
            JSONArray cached = productCache.get(position);
            for (int i = 0; i < products.length(); i++) {
                cached.put(CommonUtils.OV(products, i));
            }
            if (position == current) {
                adapter.appendDatas(products);
                adapter.notifyDataSetChanged();
            }
            refreshListView.onRefreshComplete();
        }, new CategorySeriesHideLoadingCallback(this));
    }
}
