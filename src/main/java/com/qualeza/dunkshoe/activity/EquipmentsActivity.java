package com.qualeza.dunkshoe.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.personal.JsonListAdapter;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * The equipment library: brands on top (a brand opens its equipment, "more" all brands), two tabs
 * (newest, most popular) and a panel of kind options over the entries; pulling down reloads.
 */
public class EquipmentsActivity extends AppCompatActivity {

    JSONArray brands = new JSONArray();
    JSONArray archives = new JSONArray();
    BaseAdapter adapter;
    PullToRefreshListView refreshListView;
    private LinearLayout brandsRow;
    private View header;
    private View optionPanel;
    private int tab;
    private int option;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipments);
        findViewById(R.id.equipments_back).setOnClickListener(new EquipmentsBackClickListener(this));
        findViewById(R.id.equipments_create).setOnClickListener(v -> startActivity(new Intent(this, EquipmentCreateActivity.class)));
        refreshListView = (PullToRefreshListView) findViewById(R.id.equipments_list);
        refreshListView.setOnRefreshListener(refreshView -> loadData());
        ListView listView = refreshListView.getRefreshableView();
        View brandsStrip = LayoutInflater.from(this).inflate(R.layout.equipments_brands, listView, false);
        brandsRow = (LinearLayout) brandsStrip.findViewById(R.id.equipments_brands);
        listView.addHeaderView(brandsStrip, null, false);
        View bar = LayoutInflater.from(this).inflate(R.layout.equipments_tabs, listView, false);
        listView.addHeaderView(bar, null, false);
        optionPanel = bar.findViewById(R.id.equipments_options);
        bar.findViewById(R.id.equipments_tab_0).setOnClickListener(new EquipmentsFirstTabListener(this));
        bar.findViewById(R.id.equipments_tab_1).setOnClickListener(new EquipmentsSecondTabListener(this));
        bar.findViewById(R.id.equipments_tab_2).setOnClickListener(new EquipmentsTabClickListener(this));
        View.OnClickListener[] options = {new EquipmentsOption3ClickListener(this), new EquipmentsOption4ClickListener(this),
                new EquipmentsOption5ClickListener(this), new EquipmentsOption6ClickListener(this),
                new EquipmentsOption7ClickListener(this), new EquipmentsOption8ClickListener(this)};
        for (int i = 0; i < options.length; i++) {
            ((ViewGroup) optionPanel).getChildAt(i).setOnClickListener(options[i]);
        }
        header = bar;
        adapter = new JsonListAdapter(this, "image_url", "name", "brand_name", "price") {
            @Override
            public int getCount() {
                return archives.length();
            }

            @Override
            public JSONObject getItem(int position) {
                return archives.optJSONObject(position);
            }
        };
        refreshListView.setAdapter(adapter);
        refreshListView.setOnItemClickListener(new EquipmentsItemClickListener(this));
        selectTab(0);
    }

    private void loadData() {
        LinkedHashMap params = new LinkedHashMap();
        params.put("sort", tab == 1 ? "popular" : "recent");
        if (option > 0) {
            params.put("kind_id", String.valueOf(option - 2));
        }
        UserApiClient.httpHandler(this).getData(ApiPaths.archviesPath(), params,
                new EquipmentsDataCallback(this), new EquipmentsRefreshCompleteCallback(this));
    }

    /**
     * Tab 0 lists the newest entries, tab 1 the most popular; the kind option is kept.
     */
    void selectTab(int index) {
        tab = index;
        for (int i = 0; i < 2; i++) {
            ((TextView) header.findViewById(i == 0 ? R.id.equipments_tab_0 : R.id.equipments_tab_1))
                    .setTextColor(i == index ? Color.parseColor("#00AAEA") : Color.parseColor("#4A4A4A"));
        }
        refreshListView.setRefreshing();
    }

    /**
     * Tab 2 opens or closes the kind options.
     */
    void switchTab(int index) {
        optionPanel.setVisibility(optionPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Options 3 to 8 stand for kinds 1 to 6; choosing the chosen one again clears it.
     */
    void selectOption(int index) {
        option = option == index ? 0 : index;
        for (int i = 0; i < ((ViewGroup) optionPanel).getChildCount(); i++) {
            ((TextView) ((ViewGroup) optionPanel).getChildAt(i)).setTextColor(i + 3 == option ? Color.parseColor("#00AAEA") : Color.parseColor("#4A4A4A"));
        }
        optionPanel.setVisibility(View.GONE);
        refreshListView.setRefreshing();
    }

    /**
     * A tile per brand, then "more", which opens the brand picker's list of all brands.
     */
    void showBrands() {
        LinearLayout row = brandsRow;
        row.removeAllViews();
        for (int i = 0; i <= brands.length(); i++) {
            JSONObject brand = CommonUtils.OV(brands, i);
            View tile = LayoutInflater.from(this).inflate(R.layout.mall_brand_item, row, false);
            ((TextView) tile.findViewById(R.id.mall_brand_name)).setText(i < brands.length() ? CommonUtils.V(brand, "name") : "更多");
            CommonUtils.loadImage((ImageView) tile.findViewById(R.id.mall_brand_image), CommonUtils.V(brand, "image_url"));
            Intent intent = new Intent(this, BrandEquipmentActivity.class);
            intent.putExtra("mode", i < brands.length() ? "brandEquipments" : "moreBrands");
            intent.putExtra("brandId", CommonUtils.V(brand, "id"));
            tile.setOnClickListener(v -> startActivity(intent));
            row.addView(tile);
        }
    }
}
