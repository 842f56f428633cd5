package com.qualeza.dunkshoe.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.fragment.FollowTopicFragment;
import com.qualeza.dunkshoe.fragment.FollowUserFragment;

/**
 * Whom a user follows (extra "userId", read by the pages). One page per tab; the pager and the
 * tab row follow each other.
 */
public class UserFollowActivity extends AppCompatActivity {
    Fragment[] fragments;
    ViewPager viewPager;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_pager_activity);
        findViewById(R.id.personal_pager_back).setOnClickListener(v -> finish());
        fragments = new Fragment[]{new FollowUserFragment(), new FollowTopicFragment()};
        String[] titles = {"关注的人", "关注的话题"};

        LinearLayout tabRow = (LinearLayout) findViewById(R.id.personal_pager_tabs);
        tabs = new TextView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            tabs[i] = new TextView(this);
            tabs[i].setText(titles[i]);
            tabs[i].setGravity(Gravity.CENTER);
            tabs[i].setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabRow.addView(tabs[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }

        viewPager = (ViewPager) findViewById(R.id.personal_pager);
        viewPager.setAdapter(new UserFollowPagerAdapter(this, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new UserFollowPageChangeListener(this));
        selectTab(0);
    }

    /** Marks tab i as the current one. */
    void selectTab(int i) {
        for (int j = 0; j < tabs.length; j++) {
            tabs[j].setSelected(j == i);
            tabs[j].setTypeface(null, j == i ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
