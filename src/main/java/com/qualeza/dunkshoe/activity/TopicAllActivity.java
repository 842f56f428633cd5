/*
 * Sets up a pager with two list pages, all topics and followed topics. Each page is backed by two
 * lists at the same index: the topic objects in pages and the display strings in adapters. Every
 * resume fetches the topics again and rebuilds both pages, so follow changes made on other screens
 * show on return. Tab taps move the pager and selectTab recolours the tabs. The pager starts on
 * page 0, which matches the initial selectTab(0).
 */
package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.User;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * All feed topics (GET v3_feed_topics) in two pages: every topic, and the ones the user follows.
 * A row opens the topic.
 */
public class TopicAllActivity extends Activity {
    ViewPager viewPager;
    private TextView allTab;
    private TextView followedTab;
    /**
     * Index 0 holds every topic and index 1 the followed ones. The row click handlers keep
     * references to these same list objects, so the lists are cleared and refilled in place, never
     * replaced.
     */
    private final List<List<JSONObject>> pages = new ArrayList<>();
    private final List<ArrayAdapter<String>> adapters = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_all);
        findViewById(R.id.topic_all_back).setOnClickListener(new TopicAllBackListener(this));
        allTab = (TextView) findViewById(R.id.topic_all_tab_all);
        followedTab = (TextView) findViewById(R.id.topic_all_tab_followed);
        allTab.setOnClickListener(v -> viewPager.setCurrentItem(0));
        followedTab.setOnClickListener(v -> viewPager.setCurrentItem(1));
        final List<ListView> lists = new ArrayList<>();
        // The two iterations build the all page and the followed page. Each click listener
        // captures its own topics list, so position p opens the p-th topic of that page.
        for (int i = 0; i < 2; i++) {
            final List<JSONObject> topics = new ArrayList<>();
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
            ListView list = new ListView(this);
            list.setAdapter(adapter);
            list.setOnItemClickListener((parent, view, position, id) -> {
                Intent intent = new Intent(this, TopicShowActivity.class);
                intent.putExtra("topicId", CommonUtils.V(topics.get(position), "id"));
                intent.putExtra("topicTitle", CommonUtils.V(topics.get(position), "title"));
                startActivity(intent);
            });
            pages.add(topics);
            adapters.add(adapter);
            lists.add(list);
        }
        viewPager = (ViewPager) findViewById(R.id.topic_all_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return lists.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ListView itself as the page key, so a view matches
                // only its own object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The ListViews are created once in onCreate. They are added back here whenever
                // the pager brings back a page that destroyItem removed.
                container.addView(lists.get(position));
                return lists.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new TopicAllPageChangeListener(this));
        selectTab(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadTopics();
    }

    private void loadTopics() {
        UserApiClient.httpHandler(this).getData(ApiPaths.homeFeedTopicsPath(), new LinkedHashMap<String, String>(), response -> {
            JSONArray topics = CommonUtils.AV(response, "data");
            // Both pages are emptied first so a reload does not append duplicates. For example,
            // with three topics of which only the second is followed, page 0 ends with all three
            // and page 1 with just that one.
            pages.get(0).clear();
            pages.get(1).clear();
            for (int i = 0; i < topics.length(); i++) {
                JSONObject topic = CommonUtils.OV(topics, i);
                pages.get(0).add(topic);
                if (User.isFollowTopic(CommonUtils.V(topic, "id"))) {
                    pages.get(1).add(topic);
                }
            }
            for (int page = 0; page < 2; page++) {
                ArrayAdapter<String> adapter = adapters.get(page);
                adapter.clear();
                // Display strings are added in the same order as the topic objects, so a row's
                // position indexes the right JSONObject. A title Running shows as #Running#.
                for (JSONObject topic : pages.get(page)) {
                    adapter.add("#" + CommonUtils.V(topic, "title") + "#");
                }
                adapter.notifyDataSetChanged();
            }
        }, response -> CommonUtils.showCenterToast(this, "网络错误"));
    }

    /** Marks tab 0 (all) or 1 (followed) as selected. */
    final void selectTab(int position) {
        allTab.setTextColor(Color.parseColor(position == 0 ? "#00AAEA" : "#222222"));
        followedTab.setTextColor(Color.parseColor(position == 1 ? "#00AAEA" : "#222222"));
    }
}
