package com.qualeza.dunkshoe.activity;

import android.os.Bundle;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.DefaultLayout;

import org.json.JSONArray;

import java.util.LinkedHashMap;

/**
 * A shoe's trade records (extra "skuId", GET shoe_skus/{id}/deal_orders): the deals made, each
 * with its size, price and date, paged on load-more (the first page on opening).
 */
public class SIndexTradeRecordeActivity extends JsonRowsActivity {
    DefaultLayout statusView;
    JSONArray records = new JSONArray();
    private String skuId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sindex_trade_records);
        page = 0;
        skuId = getIntent().getStringExtra("skuId");
        findViewById(R.id.sindex_trade_records_close).setOnClickListener(new SIndexTradeRecordCloseListener(this));
        bindList(R.id.sindex_trade_records_list, null, "size_name", "created_at", "price");
        listView.setOnLoadListener(new TradeRecordLoadMoreListener(this));
        statusView = (DefaultLayout) findViewById(R.id.sindex_trade_records_status);
        statusView.setBindView(listView);
        loadMore();
    }

    @Override
    JSONArray rows() {
        return records;
    }

    @Override
    void setRows(JSONArray rows) {
        records = rows;
    }

    final void loadMore() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("page", String.valueOf(page + 1));
        UserApiClient.httpHandler(this).getData(ApiPaths.siTradeRecodesPath(skuId), params, new TradeRecordLoadMoreCallback(this),
                new TradeRecordErrorCallback(this));
    }
}
