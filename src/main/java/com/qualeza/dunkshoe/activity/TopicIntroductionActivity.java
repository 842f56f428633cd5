package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.CustomListView;

import org.json.JSONArray;

import java.util.LinkedHashMap;

/**
 * A topic's introduction (the "topicTitle" and "topicBrief" extras) and its followers, a page at a
 * time, for the "topicId" extra.
 */
public class TopicIntroductionActivity extends Activity {
    JSONArray items = new JSONArray();
    BaseAdapter adapter;
    private CustomListView listView;
    private View loadingView;
    private String topicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_introduction);
        topicId = getIntent().getStringExtra("topicId");
        findViewById(R.id.topic_introduction_back).setOnClickListener(new TopicIntroductionBackListener(this));
        ((TextView) findViewById(R.id.topic_introduction_title)).setText(getIntent().getStringExtra("topicTitle"));
        ((TextView) findViewById(R.id.topic_introduction_brief)).setText(getIntent().getStringExtra("topicBrief"));
        loadingView = findViewById(R.id.topic_introduction_loading);
        listView = (CustomListView) findViewById(R.id.topic_introduction_list);
        adapter = new FollowerAdapter();
        listView.setAdapter(adapter);
        listView.setOnLoadListener(new TopicIntroductionLoadMoreListener(this));
        UserApiClient.httpHandler(this).getData(ApiPaths.topicIntroductionPath(topicId), null,
                new TopicIntroductionDataCallback(this), response -> hideLoading());
    }

    void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /** Adds the followers after the last one shown. */
    void loadMore() {
        if (items.length() == 0) {
            listView.onLoadMoreComplete();
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("separated_id", CommonUtils.V(CommonUtils.OV(items, items.length() - 1), "id"));
        UserApiClient.httpHandler(this).getData(ApiPaths.topicIntroductionPath(topicId), params, response -> {
            items = CommonUtils.concatArray(items, CommonUtils.AV(response, "data"));
            adapter.notifyDataSetChanged();
            listView.onLoadMoreComplete();
        }, response -> listView.onLoadMoreComplete());
    }

    private class FollowerAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.length();
        }

        @Override
        public Object getItem(int position) {
            return CommonUtils.OV(items, position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(TopicIntroductionActivity.this).inflate(R.layout.feed_liker_item, parent, false);
                convertView.findViewById(R.id.follow_status_image).setVisibility(View.GONE);
            }
            CommonUtils.loadCircleImage((ImageView) convertView.findViewById(R.id.feed_liker_avator), CommonUtils.V(CommonUtils.OV(items, position), "avator_url"));
            ((TextView) convertView.findViewById(R.id.feed_liker_name)).setText(CommonUtils.V(CommonUtils.OV(items, position), "nick_name"));
            return convertView;
        }
    }
}
