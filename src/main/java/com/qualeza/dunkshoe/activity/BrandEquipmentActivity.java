package com.qualeza.dunkshoe.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.personal.JsonListAdapter;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.BrandPickerPopup;
import com.qualeza.dunkshoe.view.CustomListView;
import com.qualeza.dunkshoe.view.EquipmentKindPopup;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;

import ui.dialog.loading.LoadingDialog2;

/**
 * A brand's equipment (extras mode, brandId): mode "brandEquipments" shows the brand with its
 * introduction (folded to three lines) and tags; "moreBrands" first offers all brands to pick.
 * The brand and kind pickers and a tag narrow the list, whose end loads the next page.
 */
public class BrandEquipmentActivity extends AppCompatActivity {

    String mode;
    String brandId;
    JSONObject brand = new JSONObject();
    JSONArray brands = new JSONArray();
    JSONArray subBrands = new JSONArray();
    JSONArray kinds = new JSONArray();
    JSONArray archives = new JSONArray();
    String kindId = "0";
    public String selectedKindId = "0";
    String selectedTag = "";
    int collapsedLines = 3;
    LoadingDialog2 loadingDialog;
    BaseAdapter adapter;
    CustomListView listView;
    TextView brandText;
    ImageView brandArrow;
    TextView kindText;
    ImageView kindArrow;
    BrandPickerPopup brandPopup;
    EquipmentKindPopup kindPopup;
    private View header;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_equipment);
        mode = getIntent().getStringExtra("mode");
        brandId = getIntent().getStringExtra("brandId");
        findViewById(R.id.brand_equipment_back).setOnClickListener(v -> finish());
        brandText = (TextView) findViewById(R.id.brand_equipment_brand);
        brandArrow = (ImageView) findViewById(R.id.brand_equipment_brand_arrow);
        kindText = (TextView) findViewById(R.id.brand_equipment_kind);
        kindArrow = (ImageView) findViewById(R.id.brand_equipment_kind_arrow);
        findViewById(R.id.brand_equipment_brand_filter).setOnClickListener(v -> showMoreBrands());
        findViewById(R.id.brand_equipment_kind_filter).setOnClickListener(v -> {
            kindText.setTextColor(Color.parseColor("#00AAEA"));
            kindPopup = new EquipmentKindPopup(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, kinds);
            kindPopup.setOnItemClickListenner(new BrandEquipmentBrandPickListener(this));
            kindPopup.setOnDismissListener(new BrandEquipmentDismissListener2(this));
            kindPopup.showAsDropDown(v);
        });
        listView = (CustomListView) findViewById(R.id.brand_equipment_list);
        header = LayoutInflater.from(this).inflate(R.layout.brand_equipment_header, listView, false);
        listView.addHeaderView(header, null, false);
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
        listView.setAdapter(adapter);
        listView.setOnLoadListener(new BrandEquipmentLoadMoreListener(this));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            android.content.Intent intent = new android.content.Intent(this, EquipmentShowActivity.class);
            intent.putExtra("equipmentId", CommonUtils.V(CommonUtils.OV(archives, position - listView.getHeaderViewsCount()), "id"));
            startActivity(intent);
        });
        loadingDialog = LoadingDialog2.getInstance(this);
        resetKindFilter();
        loadData();
    }

    private LinkedHashMap params() {
        LinkedHashMap params = new LinkedHashMap();
        if (brandId != null && !brandId.isEmpty()) {
            params.put("brand_id", brandId);
        }
        if (!"0".equals(selectedKindId)) {
            params.put("kind_id", selectedKindId);
        }
        if (!selectedTag.isEmpty()) {
            params.put("tag", selectedTag);
        }
        params.put("page", String.valueOf(page));
        return params;
    }

    /**
     * The first page for the brand, kind and tag chosen.
     */
    void loadData() {
        page = 1;
        loadingDialog.show();
        UserApiClient.httpHandler(this).getData(ApiPaths.archviesPath(), params(),
                new BrandEquipmentDataCallback(this), new BrandEquipmentDismissCallback(this));
    }

    void loadMore() {
        page++;
        UserApiClient.httpHandler(this).getData(ApiPaths.archviesPath(), params(), response -> {
            JSONArray more = CommonUtils.AV(response, "archives");
            for (int i = 0; i < more.length(); i++) {
                archives.put(CommonUtils.OV(more, i));
            }
            adapter.notifyDataSetChanged();
            listView.onLoadMoreComplete();
        }, new BrandEquipmentLoadCompleteCallback(this));
    }

    /**
     * The brand picker over all brands.
     */
    void showMoreBrands() {
        brandText.setTextColor(Color.parseColor("#00AAEA"));
        brandPopup = new BrandPickerPopup(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, brands);
        brandPopup.setOnItemClickListenner(new BrandEquipmentPickListener(this));
        brandPopup.setOnDismissListener(new BrandEquipmentPopupDismissListener(this));
        brandPopup.showAsDropDown(findViewById(R.id.brand_equipment_brand_filter));
    }

    void resetKindFilter() {
        kindId = "0";
        selectedKindId = "0";
        selectedTag = "";
        kindText.setText(R.string.mall_equipment_all_kinds);
    }

    void onBrandPicked() {
        // a picked brand is listed like any other; the picker no longer opens by itself
        mode = "brands";
        loadData();
    }

    void onKindPicked() {
        selectedKindId = kindId;
        loadData();
    }

    /**
     * The brand's name, introduction and tags over its equipment.
     */
    void refreshViews() {
        JSONObject shown = brand;
        for (int i = 0; i < brands.length(); i++) {
            if (CommonUtils.V(CommonUtils.OV(brands, i), "id").equals(brandId)) {
                shown = CommonUtils.OV(brands, i);
            }
        }
        brandText.setText(brandId == null || brandId.isEmpty() ? "全部品牌" : CommonUtils.V(shown, "name"));
        TextView intro = (TextView) header.findViewById(R.id.brand_equipment_intro);
        ImageView arrow = (ImageView) header.findViewById(R.id.brand_equipment_expand);
        intro.setText(CommonUtils.V(brand, "intro"));
        intro.setMaxLines(Integer.MAX_VALUE);
        arrow.setOnClickListener(new BrandEquipmentExpandClickListener(this, intro, arrow));
        intro.post(new BrandEquipmentLineCountRunnable(this, arrow, intro));
        LinearLayout tags = (LinearLayout) header.findViewById(R.id.brand_equipment_tags);
        tags.removeAllViews();
        JSONArray names = CommonUtils.AV(brand, "tags");
        for (int i = 0; i < names.length(); i++) {
            TextView tag = new TextView(this);
            String name = names.optString(i);
            tag.setText(name);
            tag.setTag(name);
            tag.setPadding(16, 8, 16, 8);
            tag.setTextColor(name.equals(selectedTag) ? Color.parseColor("#00AAEA") : Color.parseColor("#4A4A4A"));
            tag.setOnClickListener(new BrandEquipmentTagClickListener(this));
            tags.addView(tag);
        }
    }
}
