package com.qualeza.dunkshoe.activity;

import android.os.Bundle;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;

import org.json.JSONArray;

import java.util.LinkedHashMap;

/**
 * Who joined a lottery (extra "lotteryId", GET lotteries/{id}/join_users), one row per entry,
 * paged on load-more (the first page on opening).
 */
public class LotteryJoinUserActivity extends JsonRowsActivity {
    private JSONArray users = new JSONArray();
    private String lotteryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lottery_join_users);
        page = 0;
        lotteryId = getIntent().getStringExtra("lotteryId");
        findViewById(R.id.lottery_join_users_back).setOnClickListener(v -> finish());
        bindList(R.id.lottery_join_users_list, "avator_url", "nick_name", null, null);
        listView.setOnLoadListener(new LotteryJoinLoadMoreListener(this));
        loadMore();
    }

    @Override
    JSONArray rows() {
        return users;
    }

    @Override
    void setRows(JSONArray rows) {
        users = rows;
    }

    final void loadMore() {
        appendNextPage(ApiPaths.lotteryJoinUserPash(lotteryId), new LinkedHashMap<>(), new LotteryJoinUserErrorCallback(this));
    }
}
