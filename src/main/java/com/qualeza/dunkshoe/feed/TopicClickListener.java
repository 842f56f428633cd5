package com.qualeza.dunkshoe.feed;

import android.content.Intent;
import android.view.View;

import com.qualeza.dunkshoe.activity.TopicShowActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

/**
 * Opens the page of a feed's topic.
 */
class TopicClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final JSONObject topic;

    TopicClickListener(FeedAdapter adapter, JSONObject topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, TopicShowActivity.class);
        intent.putExtra("topicId", CommonUtils.V(topic, "id"));
        intent.putExtra("topicTitle", CommonUtils.V(topic, "title"));
        adapter.context.startActivity(intent);
    }
}
