package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.graphics.Color;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.feed.FeedAdapter2;
import com.qualeza.model.User;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

/**
 * A feed topic: its title, brief, fans and follow button, and its feeds in two tabs, hot (most
 * liked first) and new (as the server sends them, newest first). Pull down reloads, pull up
 * loads the next page.
 */
public class TopicShowActivity extends Activity {
    public String topicId;
    JSONObject topicData = new JSONObject();
    JSONArray fans = new JSONArray();
    int pageIndex = 0;
    int tabIndex = 0;
    ImageView followButton;
    PullToRefreshListView refreshListView;

    private TextView titleText;
    private TextView briefText;
    private TextView fansText;
    private TextView hotTab;
    private TextView newTab;
    private FeedAdapter2 adapter;
    private final ArrayList<JSONObject> feeds = new ArrayList<>();
    /** Highest page in the list; a reload of a page already shown starts over from page 0. */
    private int loadedPage = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_show);
        topicId = getIntent().getStringExtra("topicId");
        findViewById(R.id.topic_show_back).setOnClickListener(v -> finish());
        titleText = (TextView) findViewById(R.id.topic_show_title);
        briefText = (TextView) findViewById(R.id.topic_show_brief);
        briefText.setOnClickListener(v -> {
            Intent intent = new Intent(this, TopicIntroductionActivity.class);
            intent.putExtra("topicId", topicId);
            intent.putExtra("topicTitle", titleText.getText().toString());
            intent.putExtra("topicBrief", briefText.getText().toString());
            startActivity(intent);
        });
        fansText = (TextView) findViewById(R.id.topic_show_fans);
        followButton = (ImageView) findViewById(R.id.topic_show_follow);
        hotTab = (TextView) findViewById(R.id.topic_show_tab_hot);
        newTab = (TextView) findViewById(R.id.topic_show_tab_new);
        String title = getIntent().getStringExtra("topicTitle");
        titleText.setText(title == null ? "" : title);

        followButton.setOnClickListener(new TopicFollowToggleClickListener(this));
        followButton.setImageResource(User.isFollowTopic(topicId) ? R.drawable.ico_feed_followed : R.drawable.ico_feed_follow);
        hotTab.setOnClickListener(new TopicShowTabZeroClickListener(this));
        newTab.setOnClickListener(new TopicShowTabOneClickListener(this));
        findViewById(R.id.topic_show_refresh).setOnClickListener(new TopicRefreshClickListener(this));

        refreshListView = (PullToRefreshListView) findViewById(R.id.topic_show_list);
        adapter = new FeedAdapter2(this);
        refreshListView.setAdapter(adapter);
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
                pageIndex = 0;
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
                pageIndex += 1;
                refreshData();
            }
        });
        updateTabs();
        refreshListView.post(new TopicShowRefreshRunnable(this));
    }

    /** Empties the list before a reload from the first page. */
    final void resetList() {
        feeds.clear();
        adapter.clearDatas();
        adapter.notifyDataSetChanged();
    }

    /** Loads page pageIndex of the topic's feeds; page 0 replaces the list. */
    final void refreshData() {
        if (pageIndex > 0 && pageIndex <= loadedPage) {
            pageIndex = 0;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("page", String.valueOf(pageIndex + 1));
        final int page = pageIndex;
        UserApiClient.httpHandler(this).getData(ApiPaths.topicShowPath(topicId), params, response -> {
            refreshListView.onRefreshComplete();
            JSONObject topic = CommonUtils.OV(response, "topic");
            if (topic != null) {
                topicData = topic;
                fans = CommonUtils.AV(topicData, "fans");
                updateTopicInfo();
                updateFansView();
            }
            JSONArray loaded = CommonUtils.AV(response, "feeds");
            if (page == 0) {
                feeds.clear();
            }
            if (loaded.length() == 0 && page > 0) {
                pageIndex = page - 1;
            } else {
                loadedPage = page;
            }
            for (int i = 0; i < loaded.length(); i++) {
                feeds.add(CommonUtils.OV(loaded, i));
            }
            showFeeds();
        }, response -> {
            refreshListView.onRefreshComplete();
            if (page > 0) {
                pageIndex = page - 1;
            }
            CommonUtils.showCenterToast(this, "网络错误");
        });
    }

    /** Puts the loaded feeds into the list in the order of the selected tab. */
    private void showFeeds() {
        ArrayList<JSONObject> ordered = new ArrayList<>(feeds);
        if (tabIndex == 0) {
            Collections.sort(ordered, (a, b) -> CommonUtils.IV(b, "likers_count") - CommonUtils.IV(a, "likers_count"));
        }
        ArrayList<JSONObject> rows = new ArrayList<>();
        for (JSONObject feed : ordered) {
            JSONArray feedRows = CommonUtils.formatFeedData(feed, "TopicShow");
            for (int i = 0; i < feedRows.length(); i++) {
                rows.add(CommonUtils.OV(feedRows, i));
            }
        }
        adapter.clearDatas();
        adapter.setDatas(rows);
        adapter.notifyDataSetChanged();
    }

    final void updateTabs() {
        hotTab.setTextColor(Color.parseColor(tabIndex == 0 ? "#00AAEA" : "#222222"));
        newTab.setTextColor(Color.parseColor(tabIndex == 1 ? "#00AAEA" : "#222222"));
    }

    final void updateTopicInfo() {
        String title = CommonUtils.V(topicData, "title");
        if (title.length() > 0) {
            titleText.setText(title);
        }
        if (topicData.has("brief")) {
            briefText.setText(CommonUtils.V(topicData, "brief"));
        }
        followButton.setImageResource(User.isFollowTopic(topicId) ? R.drawable.ico_feed_followed : R.drawable.ico_feed_follow);
    }

    final void updateFansView() {
        int count = CommonUtils.IV(topicData, "fans_count");
        fansText.setText(Math.max(count, fans.length()) + " 人关注");
    }
}
