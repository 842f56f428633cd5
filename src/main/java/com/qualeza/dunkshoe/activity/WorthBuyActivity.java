package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.os.Bundle;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.personal.JsonListAdapter;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.CustomGridView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The worth-buy deal wall: all deals (GET worth_buys) in a two-column grid that refreshes on a
 * pull and pages from its footer.
 */
public class WorthBuyActivity extends Activity {
    List<JSONObject> items = new ArrayList<>();
    JsonListAdapter adapter;
    CustomGridView gridView;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worth_buy);
        findViewById(R.id.worth_buy_back).setOnClickListener(new WorthBuyBackListener(this));
        gridView = (CustomGridView) findViewById(R.id.worth_buy_grid);
        adapter = new JsonListAdapter(this, "image_url", "title", "sale_price", null) {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public JSONObject getItem(int position) {
                return items.get(position);
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnRefreshListener(new WorthBuyRefreshListener(this));
        gridView.setOnLoadMoreListener(new WorthBuyLoadMoreListener(this));
        UserApiClient.httpHandler(this).getData(WorthBuyIndexActivity.WORTH_BUYS_PATH, params(page), new WorthBuyDataCallback2(this),
                new WorthBuyErrorCallback(this));
    }

    /** The deals of a page as the grid's rows. */
    final List<JSONObject> parseItems(JSONArray data) {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            rows.add(CommonUtils.OV(data, i));
        }
        return rows;
    }

    /** Appends the next page; an empty page leaves the page count as it is. */
    final void loadMore() {
        UserApiClient.httpHandler(this).getData(WorthBuyIndexActivity.WORTH_BUYS_PATH, params(page + 1), response -> {
            List<JSONObject> more = parseItems(CommonUtils.AV(response, "data"));
            if (!more.isEmpty()) {
                page++;
                items.addAll(more);
                adapter.notifyDataSetChanged();
            }
            gridView.onLoadMoreComplete();
        }, error -> gridView.onLoadMoreComplete());
    }

    private static LinkedHashMap<String, String> params(int pageNumber) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("page", String.valueOf(pageNumber));
        return params;
    }
}
