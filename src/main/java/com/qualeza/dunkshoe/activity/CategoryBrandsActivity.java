package com.qualeza.dunkshoe.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.DefaultLayout;
import com.qualeza.dunkshoe.view.IndexSlideBar;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A category's brands (extras categoryId, categoryName) under their initials, with the A-Z bar
 * beside them and the categories on top to switch; a brand opens its products.
 */
public class CategoryBrandsActivity extends AppCompatActivity {

    DefaultLayout loadingView;
    ArrayList<JSONObject> categories = new ArrayList<>();
    JSONArray brands = new JSONArray();
    ListView listView;
    private final ArrayList<JSONObject> rows = new ArrayList<>();
    private ArrayAdapter<JSONObject> adapter;
    private String categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_brands);
        categoryId = getIntent().getStringExtra("categoryId");
        TextView back = (TextView) findViewById(R.id.category_brands_back);
        back.setText("〈 " + getIntent().getStringExtra("categoryName"));
        back.setOnClickListener(v -> finish());
        listView = (ListView) findViewById(R.id.category_brands_list);
        adapter = new ArrayAdapter<JSONObject>(this, R.layout.all_brand_row, R.id.all_brand_row_name, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                JSONObject item = rows.get(position);
                ((TextView) row.findViewById(R.id.all_brand_row_name)).setText(CommonUtils.V(item, "name"));
                row.setBackgroundColor(item.has("initial") ? Color.WHITE : Color.parseColor("#F5F5F5"));
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            JSONObject brand = rows.get(position);
            if (brand.has("initial")) {
                Intent intent = new Intent(this, CategoryShowActivity.class);
                intent.putExtra("selectedBrand", CommonUtils.V(brand, "id") + ":" + CommonUtils.V(brand, "name"));
                startActivity(intent);
            }
        });
        ((IndexSlideBar) findViewById(R.id.category_brands_index)).setOnIndexTouchListener(new CategoryBrandsIndexTouchListener(this));
        loadingView = (DefaultLayout) findViewById(R.id.default_layout);
        loadingView.setBindView(listView);
        loadingView.showLoading();
        UserApiClient.httpHandler(this).getData(ApiPaths.filterBrandsCategoryPath(categoryId), null,
                new CategoryBrandsDataCallback(this), error -> loadingView.showError());
    }

    /**
     * One tab a category; a tab shows that category's brands ("0" all brands).
     */
    void showCategories() {
        LinearLayout tabs = (LinearLayout) findViewById(R.id.category_brands_tabs);
        tabs.removeAllViews();
        for (JSONObject category : categories) {
            TextView tab = (TextView) LayoutInflater.from(this).inflate(R.layout.all_brand_row, tabs, false).findViewById(R.id.all_brand_row_name);
            ((ViewGroup) tab.getParent()).removeView(tab);
            tab.setText(CommonUtils.V(category, "name"));
            String id = CommonUtils.V(category, "id");
            tab.setTextColor(id.equals(categoryId) ? Color.parseColor("#00AAEA") : Color.parseColor("#4A4A4A"));
            tab.setOnClickListener(v -> {
                categoryId = id;
                showCategories();
                String path = "0".equals(id) ? ApiPaths.filterBrandsPath() : ApiPaths.filterBrandsCategoryPath(id);
                UserApiClient.httpHandler(this).getData(path, null, response -> {
                    brands = CommonUtils.AV(response, "brands");
                    showBrands();
                }, null);
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * Each initial that has brands, then its brands.
     */
    void showBrands() {
        rows.clear();
        for (int i = 0; i < brands.length(); i++) {
            JSONObject group = CommonUtils.OV(brands, i);
            JSONArray items = CommonUtils.AV(group, "data");
            if (items.length() > 0) {
                JSONObject title = new JSONObject();
                CommonUtils.put(title, "name", CommonUtils.V(group, "group"));
                rows.add(title);
                for (int j = 0; j < items.length(); j++) {
                    rows.add(CommonUtils.OV(items, j));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The row of the letter's group, or of the first group after it; past the last, the end.
     */
    int positionOfIndex(String letter) {
        for (int i = 0; i < rows.size(); i++) {
            JSONObject row = rows.get(i);
            if (!row.has("initial") && CommonUtils.V(row, "name").compareTo(letter) >= 0) {
                return i;
            }
        }
        return Math.max(0, rows.size() - 1);
    }
}
