package com.qualeza.dunkshoe.activity.order.get;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.order.sneaker.list.SneakerPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's shop orders, one MyOrderListFragment page per state (all, to pay, to ship,
 * to receive); the pager and the tab row follow each other. Extra "scopeId" is the page to open,
 * "0" the first.
 */
public class GetOrderListActivity extends AppCompatActivity {
    private static final String[] TITLES = {"全部", "待付款", "待发货", "待收货"};
    /** The order list's scope of each page. */
    private static final String[] SCOPES = {"", "wait_pay", "wait_ship", "wait_receive"};
    ViewPager viewPager;
    private final TextView[] tabs = new TextView[TITLES.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_pager_activity);
        findViewById(R.id.personal_pager_back).setOnClickListener(v -> finish());
        LinearLayout tabRow = (LinearLayout) findViewById(R.id.personal_pager_tabs);
        for (int i = 0; i < TITLES.length; i++) {
            final int position = i;
            tabs[i] = new TextView(this);
            tabs[i].setText(TITLES[i]);
            tabs[i].setGravity(Gravity.CENTER);
            tabs[i].setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabRow.addView(tabs[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }

        viewPager = (ViewPager) findViewById(R.id.personal_pager);
        List<Fragment> pages = new ArrayList<>();
        for (String scope : SCOPES) {
            pages.add(MyOrderListFragment.newInstance(scope));
        }
        viewPager.setAdapter(new SneakerPagerAdapter(getSupportFragmentManager(), pages));
        viewPager.addOnPageChangeListener(new OrderListPageChangeListener(this));
        int start = 0;
        try {
            start = Integer.parseInt(getIntent().getStringExtra("scopeId"));
        } catch (NumberFormatException e) {
            // no or bad scopeId: the first page
        }
        start = Math.max(0, Math.min(start, TITLES.length - 1));
        viewPager.setCurrentItem(start);
        selectTab(start);
    }

    /** Marks tab position as the current one. */
    void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
            tabs[i].setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
