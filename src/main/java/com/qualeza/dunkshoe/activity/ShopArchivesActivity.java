package com.qualeza.dunkshoe.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.DefaultLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * The shop archives (GET shops/archives): the shops with their genuine and fake stock counts,
 * searched by name, narrowed to the shops found with fake stock from the stock label's popup,
 * paged on load-more; a tapped shop opens its page.
 */
public class ShopArchivesActivity extends JsonRowsActivity {
    JSONArray records = new JSONArray();
    String is_real = "true";
    TextView txt_stock;
    private DefaultLayout defaultLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_archives);
        findViewById(R.id.shop_archives_back).setOnClickListener(new ShopArchivesBackClickListener(this));
        searchInput = (EditText) findViewById(R.id.shop_archives_input);
        searchInput.setOnFocusChangeListener(new ShopArchivesFocusListener(this));
        findViewById(R.id.shop_archives_search).setOnClickListener(new ShopArchivesSearchClickListener(this));
        txt_stock = (TextView) findViewById(R.id.shop_archives_stock);
        txt_stock.setOnClickListener(v -> {
            TextView fakeStock = (TextView) getLayoutInflater().inflate(R.layout.shops_popup_option, null);
            fakeStock.setText("假货数量");
            PopupWindow popupWindow = new PopupWindow(fakeStock, txt_stock.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            fakeStock.setOnClickListener(new ShopArchivesFakeStockClickListener(this, popupWindow));
            popupWindow.showAsDropDown(txt_stock);
        });
        bindList(R.id.shop_archives_list, "logo_url", "name", null, null);
        listView.setOnItemClickListener(new ShopArchivesItemClickListener(this));
        listView.setOnLoadListener(new ShopArchivesLoadMoreListener(this));
        defaultLayout = (DefaultLayout) findViewById(R.id.shop_archives_default);
        defaultLayout.setBindView(listView);
        defaultLayout.showLoading();
        loadData();
    }

    @Override
    JSONArray rows() {
        return records;
    }

    @Override
    void setRows(JSONArray rows) {
        records = rows;
    }

    @Override
    String rowSubtitle(JSONObject row, String field) {
        return "正品数量 " + CommonUtils.V(row, "real_count") + "  假货数量 " + CommonUtils.V(row, "fake_count");
    }

    final void loadData() {
        load(1, new ShopArchivesDataCallback(this), new ShopArchivesServiceErrorCallback(this));
    }

    final void search() {
        load(1, new ShopArchivesDataRefreshCallback(this), new ShopArchivesServiceErrorToastCallback(this));
    }

    /** Asks for the next page; ShopArchivesDataCallback2 appends it. */
    final void loadMoreData() {
        load(page + 1, new ShopArchivesDataCallback2(this), new ShopArchivesLoadMoreCallback(this));
    }

    /** One page of the archives for the stock filter and the searched name. */
    private void load(int pageNumber, ApiClient.ResponseCallback success, ApiClient.ResponseCallback failure) {
        page = pageNumber;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("is_real", is_real);
        params.put("keyword", searchInput.getText().toString().trim());
        params.put("page", String.valueOf(pageNumber));
        UserApiClient.httpHandler(this).getData("shops/archives", params, success, failure);
    }

    final void showContent() {
        defaultLayout.hideLoading();
    }

    final void showEmpty() {
        defaultLayout.showEmpty();
    }
}
