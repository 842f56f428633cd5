package com.qualeza.dunkshoe.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.fragment.BaseListFragment;
import com.qualeza.dunkshoe.fragment.ListOwner;
import com.qualeza.model.User;

/**
 * All feed topics in two pages: every topic, two to a row, and the ones the user follows, each
 * with its follow button. A topic opens its page.
 */
public class TopicAllActivity extends FragmentActivity {
    ViewPager viewPager;
    private TextView allTab;
    private TextView followedTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_all);
        findViewById(R.id.topic_all_back).setOnClickListener(new TopicAllBackListener(this));
        findViewById(R.id.topic_all_create).setOnClickListener(v -> {
            if (User.isLogin(this)) {
                startActivity(new Intent(this, CreateTopicActivity.class));
            } else {
                CommonUtils.needLoginAlert(this);
            }
        });
        allTab = (TextView) findViewById(R.id.topic_all_tab_all);
        followedTab = (TextView) findViewById(R.id.topic_all_tab_followed);
        allTab.setOnClickListener(v -> viewPager.setCurrentItem(0));
        followedTab.setOnClickListener(v -> viewPager.setCurrentItem(1));
        final Fragment[] pages = {BaseListFragment.withPath(new ListOwner(), ApiPaths.feedTopicsV2RecommendPath()),
                BaseListFragment.withPath(new BaseListFragment(), ApiPaths.followTopicPath(User.current(this).userId))};
        viewPager = (ViewPager) findViewById(R.id.topic_all_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        viewPager.addOnPageChangeListener(new TopicAllPageChangeListener(this));
        selectTab(0);
    }

    /** Marks tab 0 (all) or 1 (followed) as selected. */
    final void selectTab(int position) {
        allTab.setTextColor(Color.parseColor(position == 0 ? "#00AAEA" : "#222222"));
        followedTab.setTextColor(Color.parseColor(position == 1 ? "#00AAEA" : "#222222"));
    }
}
