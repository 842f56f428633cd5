package com.qualeza.dunkshoe.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.DefaultLayout;

import org.json.JSONArray;

import java.util.LinkedHashMap;

/**
 * The worth-buy archives: all deals (GET worth_buys) searched by title and sorted from the sort
 * label's popup by the latest, the lowest or the highest price; it pages on load-more.
 */
public class WorthBuyArthivesActivity extends JsonRowsActivity {
    JSONArray items = new JSONArray();
    String sort = "";
    TextView sortLabel;
    private DefaultLayout defaultLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worth_buy_archives);
        findViewById(R.id.worth_buy_archives_back).setOnClickListener(new WorthBuyBackClickListener(this));
        searchInput = (EditText) findViewById(R.id.worth_buy_archives_input);
        searchInput.setOnFocusChangeListener(new WorthBuyFocusChangeListener(this));
        findViewById(R.id.worth_buy_archives_search).setOnClickListener(new WorthBuySearchClickListener(this));
        sortLabel = (TextView) findViewById(R.id.worth_buy_archives_sort);
        sortLabel.setOnClickListener(v -> showSortPopup());
        bindList(R.id.worth_buy_archives_list, "image_url", "title", "mall_name", "sale_price");
        listView.setOnLoadListener(new WorthBuyLoadMoreListener2(this));
        defaultLayout = (DefaultLayout) findViewById(R.id.worth_buy_archives_default);
        defaultLayout.setBindView(listView);
        defaultLayout.showLoading();
        reload();
    }

    @Override
    JSONArray rows() {
        return items;
    }

    @Override
    void setRows(JSONArray rows) {
        items = rows;
    }

    /** The three sorts in a popup under the sort label, which shows as selected meanwhile. */
    private void showSortPopup() {
        View content = getLayoutInflater().inflate(R.layout.worth_buy_sort_popup, null);
        PopupWindow popupWindow = new PopupWindow(content, sortLabel.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        content.findViewById(R.id.worth_buy_sort_latest).setOnClickListener(new WorthBuySortLatestListener(this, popupWindow));
        content.findViewById(R.id.worth_buy_sort_lowest).setOnClickListener(new WorthBuySortLowestPriceListener(this, popupWindow));
        content.findViewById(R.id.worth_buy_sort_highest).setOnClickListener(new WorthBuySortHighestPriceListener(this, popupWindow));
        popupWindow.setOnDismissListener(new WorthBuyArchivesDismissListener(this));
        sortLabel.setSelected(true);
        popupWindow.showAsDropDown(sortLabel);
    }

    final void onPopupDismissed() {
        sortLabel.setSelected(false);
    }

    final void reload() {
        load(new WorthBuyServiceErrorCallback(this));
    }

    final void search() {
        load(new WorthBuyNetworkErrorCallback2(this));
    }

    final void loadMore() {
        appendNextPage(WorthBuyIndexActivity.WORTH_BUYS_PATH, params(), new WorthBuyLoadMoreCallback(this));
    }

    /** The first page of the deals for the sort and the searched title. */
    private void load(ApiClient.ResponseCallback failure) {
        page = 1;
        LinkedHashMap<String, String> params = params();
        params.put("page", "1");
        UserApiClient.httpHandler(this).getData(WorthBuyIndexActivity.WORTH_BUYS_PATH, params, new WorthBuyLoadCallback(this), failure);
    }

    private LinkedHashMap<String, String> params() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("sort", sort);
        params.put("keyword", searchInput.getText().toString().trim());
        return params;
    }

    final void showContent() {
        defaultLayout.hideLoading();
    }

    final void showEmpty() {
        defaultLayout.showEmpty();
    }
}
