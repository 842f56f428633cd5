package com.qualeza.dunkshoe.activity.appraise.bulletin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.WebViewShowActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.appraise.bulletin.BulletinBoardBean;
import com.qualeza.model.appraise.bulletin.BulletinBoardRsp;

import java.util.LinkedHashMap;

/**
 * The appraise bulletin board of one kind (type 0 sneakers, else fashion): notices from
 * GET /api/appraise_notices through BulletinBoardAdapter; a notice opens its page.
 */
public class BulletinBoardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulletin_board);
        int type = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.bulletin_board_title)).setText(type == 0 ? "球鞋公告栏" : "潮品公告栏");
        findViewById(R.id.bulletin_board_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.bulletin_board_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BulletinBoardAdapter adapter = new BulletinBoardAdapter();
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            BulletinBoardBean notice = adapter.getItem(position);
            Intent intent = new Intent(this, WebViewShowActivity.class);
            intent.putExtra("title", notice.title);
            intent.putExtra("url", notice.url);
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("category_id", type == 0 ? "19" : "21");
        UserApiClient.httpHandler(this).getData("/api/appraise_notices", params, response -> {
            BaseRsp<BulletinBoardRsp> data = JSON.parseObject(response.toString(), new BulletinBoardTypeReference(this));
            if (data == null || !data.success || data.data == null) {
                return;
            }
            adapter.setNewData(data.data.notices);
        }, response -> CommonUtils.showCenterToast(this, "网络错误"));
    }
}
