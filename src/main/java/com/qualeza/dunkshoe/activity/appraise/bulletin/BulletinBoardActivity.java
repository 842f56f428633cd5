/*
 * Lists the notices of one bulletin board, and opens a tapped notice's url in WebViewShowActivity.
 * The "type" extra picks both the title and the category_id sent to /api/appraise_notices: 0 picks
 * the first pair, and any other value picks the second. On success the notices are kept in the
 * notices field and their titles in the adapter's rows, in the same order. That shared order lets
 * a tapped position map straight back to its notice.
 */
package com.qualeza.dunkshoe.activity.appraise.bulletin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.WebViewShowActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.appraise.bulletin.BulletinBoardBean;
import com.qualeza.model.appraise.bulletin.BulletinBoardRsp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The appraise bulletin board of one kind (type 0 sneakers, else fashion): notices from
 * GET /api/appraise_notices; a notice opens its page.
 */
public class BulletinBoardActivity extends Activity {
    /**
     * Runs parallel to rows: index i of each list is the same notice. Both lists are cleared and
     * refilled together on each answer.
     */
    private final List<BulletinBoardBean> notices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulletin_board);
        int type = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.bulletin_board_title)).setText(type == 0 ? "球鞋公告栏" : "潮品公告栏");
        findViewById(R.id.bulletin_board_back).setOnClickListener(v -> finish());
        ListView listView = (ListView) findViewById(R.id.bulletin_board_list);
        final ArrayList<String> rows = new ArrayList<>();
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes notices directly. This relies on notices having the same order
            // and length as rows.
            BulletinBoardBean notice = notices.get(position);
            Intent intent = new Intent(this, WebViewShowActivity.class);
            intent.putExtra("title", notice.title);
            intent.putExtra("url", notice.url);
            startActivity(intent);
        });
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The category id is chosen by type alone, so any type other than 0 asks for "21".
        params.put("category_id", type == 0 ? "19" : "21");
        UserApiClient.httpHandler(this).getData("/api/appraise_notices", params, response -> {
            BaseRsp<BulletinBoardRsp> data = JSON.parseObject(response.toString(), new BulletinBoardTypeReference(this));
            // A bad or empty answer keeps the previous notices and rows.
            if (data == null || !data.success || data.data == null || data.data.notices == null) {
                return;
            }
            notices.clear();
            notices.addAll(data.data.notices);
            rows.clear();
            for (BulletinBoardBean notice : notices) {
                rows.add(notice.title);
            }
            adapter.notifyDataSetChanged();
        }, response -> CommonUtils.showCenterToast(this, "网络错误"));
    }
}
