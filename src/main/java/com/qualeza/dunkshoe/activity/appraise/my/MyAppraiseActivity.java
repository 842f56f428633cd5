/*
 * Shows the user's appraisal posts in a list with loading, empty and error states. DefaultLayout
 * is bound to the list and starts in its loading state. The answer from ApiPaths.myAppraisePath()
 * is parsed, each post is copied into a JSONObject under the four keys the JsonListAdapter was
 * built with, and the resulting rows replace the list. The layout then switches to empty or hides
 * its loading state, and a failed request shows the error state.
 */
package com.qualeza.dunkshoe.activity.appraise.my;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.personal.JsonListAdapter;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.DefaultLayout;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.appraise.my.MyAppraiseBean;
import com.qualeza.model.appraise.my.MyAppraiseRsp;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The appraisal posts of the signed-in user (extra "userId"): picture, title, result and comment
 * count. The answer is read into MyAppraiseRsp.
 */
public class MyAppraiseActivity extends AppCompatActivity {
    private DefaultLayout defaultLayout;
    private JsonListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_list_activity);
        findViewById(R.id.personal_list_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.personal_list_title)).setText("我的鉴定");
        ListView listView = (ListView) findViewById(R.id.personal_list);
        // These four keys are what the adapter reads from each row, in this order. The rows built
        // in the callback must use the same keys.
        adapter = new JsonListAdapter(this, "image_url", "title", "published_at", "appraise_status_name");
        listView.setAdapter(adapter);
        defaultLayout = (DefaultLayout) findViewById(R.id.default_layout);
        defaultLayout.setBindView(listView);
        defaultLayout.showLoading();
        UserApiClient.httpHandler(this).getData(ApiPaths.myAppraisePath(), null, response -> {
            BaseRsp<MyAppraiseRsp> rsp = JSON.parseObject(response.toString(), new MyAppraiseRspTypeReference(this));
            JSONArray rows = new JSONArray();
            if (rsp != null && rsp.data != null && rsp.data.posts != null) {
                for (MyAppraiseBean bean : rsp.data.posts) {
                    JSONObject row = new JSONObject();
                    CommonUtils.put(row, "image_url", bean.image_url);
                    CommonUtils.put(row, "title", bean.title);
                    CommonUtils.put(row, "published_at", bean.published_at);
                    CommonUtils.put(row, "appraise_status_name", bean.appraise_status_name);
                    rows.put(row);
                }
            }
            // false replaces the rows instead of appending. An answer with no data or no posts
            // still reaches this line with no rows and ends in the empty state.
            adapter.setRows(rows, false);
            if (rows.length() == 0) {
                defaultLayout.showEmpty();
            } else {
                defaultLayout.hideLoading();
            }
        }, error -> defaultLayout.showError());
    }
}
