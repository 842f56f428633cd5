package com.qualeza.dunkshoe.camera.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.LoadingHud;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Picks the topic of a post from the hot or all topics, or from a search; hands back its
 * "topic_id" and "topic_title".
 */
public class SelectTopicActivity extends Activity {

    LoadingHud loadingDialog;
    JSONArray hotTopics = new JSONArray();
    JSONArray allTopics = new JSONArray();
    int currentTab;
    private TextView hotTab;
    private TextView allTab;
    private LinearLayout topicList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_topic);
        findViewById(R.id.select_topic_close).setOnClickListener(new CloseClickListener(this));
        ((EditText) findViewById(R.id.select_topic_search)).addTextChangedListener(new TopicHolder(this));
        hotTab = findViewById(R.id.select_topic_hot);
        allTab = findViewById(R.id.select_topic_all);
        hotTab.setOnClickListener(v -> showTab(0));
        allTab.setOnClickListener(v -> showTab(1));
        topicList = findViewById(R.id.select_topic_list);
        loadingDialog = LoadingHud.show(this, "加载中...");
        UserApiClient.httpHandler(this).getData(ApiPaths.feedTopicsV2RecommendPath(), null,
                new TopicDataCallback(this), new TopicFailureCallback(this));
    }

    /** 0: the hot topics, 1: all topics. */
    void showTab(int tab) {
        currentTab = tab;
        hotTab.setSelected(tab == 0);
        allTab.setSelected(tab == 1);
        showTopics(tab == 0 ? hotTopics : allTopics);
    }

    /** The topics a search found. */
    void onTopicsLoaded(JSONArray topics) {
        showTopics(topics);
    }

    private void showTopics(JSONArray topics) {
        topicList.removeAllViews();
        for (int i = 0; i < topics.length(); i++) {
            JSONObject topic = topics.optJSONObject(i);
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_select_topic, topicList, false);
            item.setText("#" + CommonUtils.V(topic, "title") + "#");
            item.setTag(topic);
            item.setOnClickListener(new TopicClickListener(this));
            topicList.addView(item);
        }
    }

    /** Hands back the topic of the clicked row. */
    void onTopicClick(View view) {
        JSONObject topic = (JSONObject) view.getTag();
        Intent data = new Intent();
        data.putExtra("topic_id", CommonUtils.V(topic, "id"));
        data.putExtra("topic_title", CommonUtils.V(topic, "title"));
        setResult(RESULT_OK, data);
        finish();
    }
}
