/*
 * Puts the editing fields in a ListView header over an empty adapter, so the form scrolls as a
 * list and a scroll listener can fade the nav bar over 120 dp. Publish checks the fields locally
 * first, then posts the title and content under evaluation[...] keys. The screen closes only after
 * a successful response.
 */
package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Writes an evaluation article: title and text in the list's header, then publish (POST
 * evaluations). The nav bar fades in as the header scrolls away.
 */
public class EvaluationArticleActivity extends Activity {
    View navBar;
    View headerView;
    private EditText titleEdit;
    private EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_article);
        navBar = findViewById(R.id.evaluation_article_nav);
        // Fully transparent at first, so only the header shows until the list is scrolled.
        navBar.setAlpha(0f);
        findViewById(R.id.evaluation_article_back).setOnClickListener(v -> finish());
        findViewById(R.id.evaluation_article_publish).setOnClickListener(v -> publish());
        ListView listView = (ListView) findViewById(R.id.evaluation_article_list);
        headerView = LayoutInflater.from(this).inflate(R.layout.evaluation_article_header, listView, false);
        titleEdit = (EditText) headerView.findViewById(R.id.evaluation_article_title);
        contentEdit = (EditText) headerView.findViewById(R.id.evaluation_article_content);
        listView.addHeaderView(headerView);
        // The adapter holds no items, so the header added above is the list's only row.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>()));
        // 120 dp converted to pixels for this screen; at a density of 2.0 that is about 240 px.
        listView.setOnScrollListener(new EvaluationArticleScrollListener(this, CommonUtils.dip2px(this, 120)));
    }

    private void publish() {
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        // Both fields were trimmed, so whitespace-only input counts as empty and nothing is sent.
        if (title.length() == 0 || content.length() == 0) {
            CommonUtils.showCenterToast(this, "请填写标题和正文");
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("evaluation[title]", title);
        params.put("evaluation[content]", content);
        // The activity finishes only on success; on failure it stays open with the typed text kept
        // for another try.
        UserApiClient.httpHandler(this).postData(ApiPaths.createEvaluationPath(), params, response -> {
            CommonUtils.showCenterToast(this, "发布成功");
            finish();
        }, response -> CommonUtils.showCenterToast(this, "发布失败"));
    }
}
