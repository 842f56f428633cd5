package com.qualeza.dunkshoe.activity;

import android.content.Intent;
import android.os.Bundle;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * The lotteries (GET lotteries), refreshed on a pull and paged on load-more; a tapped lottery
 * opens its page.
 */
public class LotteryActivity extends JsonRowsActivity {
    JSONArray lotteries = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lottery);
        findViewById(R.id.lottery_back).setOnClickListener(new LotteryBackClickListener(this));
        bindList(R.id.lottery_list, "image_url", "title", null, null);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, LotteryShowActivity.class);
            intent.putExtra("lotteryId", CommonUtils.V((JSONObject) parent.getAdapter().getItem(position), "id"));
            startActivity(intent);
        });
        listView.setOnRefreshListener(new LotteryRefreshListener(this));
        listView.setOnLoadListener(() -> appendNextPage(ApiPaths.lotteryPath(), new LinkedHashMap<>(), null));
        initData();
    }

    @Override
    JSONArray rows() {
        return lotteries;
    }

    @Override
    void setRows(JSONArray rows) {
        lotteries = rows;
    }

    @Override
    String rowSubtitle(JSONObject row, String field) {
        return CommonUtils.V(row, "coin_count") + " 金币参与  已参与 " + CommonUtils.V(row, "join_count") + "/"
                + CommonUtils.V(row, "total_count");
    }

    /** The first page again. */
    final void initData() {
        page = 1;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("page", "1");
        UserApiClient.httpHandler(this).getData(ApiPaths.lotteryPath(), params, new LotteryDataCallback(this),
                error -> listView.onRefreshComplete());
    }
}
