/*
 * Shows four order lists in a ViewPager, with a tab row built from TITLES above it. Each page is a
 * new ListView whose adapter starts its own request when the pager creates the page. Tapping a tab
 * moves the pager. The pager's page-change listener is handed this activity, and selectTab marks
 * the tab row. All views and tabs must exist before setCurrentItem and selectTab run at the end of
 * onCreate.
 */
package com.qualeza.dunkshoe.activity.order.get;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.personal.JsonListAdapter;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

import org.json.JSONObject;

/**
 * The signed-in user's shop orders, one page per state (all, to pay, to ship, to receive); the
 * pager and the tab row follow each other. Extra "scopeId" is the page to open, "0" the first.
 */
public class GetOrderListActivity extends AppCompatActivity {
    /**
     * Title i labels paths[i] in onCreate, so both arrays keep the same order and length. Tabs are
     * counted from TITLES and pages from paths; both have four entries.
     */
    private static final String[] TITLES = {"全部", "待付款", "待发货", "待收货"};
    ViewPager viewPager;
    /**
     * Filled once in onCreate, one per title. selectTab walks every entry, so none may stay null.
     */
    private final TextView[] tabs = new TextView[TITLES.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_pager_activity);
        findViewById(R.id.personal_pager_back).setOnClickListener(v -> finish());
        // The order matches TITLES: all, to pay, to ship, to receive. A page's position picks its
        // path.
        final String[] paths = {ApiPaths.myProductOrdersPath(), ApiPaths.myOrderWaitPayPath(),
                ApiPaths.myOrderWaitShipPath(), ApiPaths.myOrderWaitReceivePath()};

        LinearLayout tabRow = (LinearLayout) findViewById(R.id.personal_pager_tabs);
        for (int i = 0; i < TITLES.length; i++) {
            // A fixed copy of i for the click lambda, which runs later when i has moved on.
            final int position = i;
            tabs[i] = new TextView(this);
            tabs[i].setText(TITLES[i]);
            tabs[i].setGravity(Gravity.CENTER);
            // viewPager is only assigned further down, but the lambda reads the field when a tab
            // is tapped, and by then it is set.
            tabs[i].setOnClickListener(v -> viewPager.setCurrentItem(position));
            // Width 0 with weight 1 gives every tab an equal share of the row.
            tabRow.addView(tabs[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }

        viewPager = (ViewPager) findViewById(R.id.personal_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The object returned by instantiateItem is the ListView itself, so a page matches
                // only its own view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ListView listView = new ListView(GetOrderListActivity.this);
                listView.setAdapter(loadOrders(paths[position]));
                container.addView(listView);
                return listView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new OrderListPageChangeListener(this));
        int start = 0;
        try {
            // A missing extra gives null. Integer.parseInt(null) throws NumberFormatException like
            // any non-number, so both cases fall to page 0.
            start = Integer.parseInt(getIntent().getStringExtra("scopeId"));
        } catch (NumberFormatException e) {
            // no or bad scopeId: the first page
        }
        // Clamps to a real page: "7" becomes 3 and "-2" becomes 0.
        start = Math.max(0, Math.min(start, TITLES.length - 1));
        viewPager.setCurrentItem(start);
        // Marks the tab directly rather than waiting for a page change. With a start of 0 the
        // pager is already on that page.
        selectTab(start);
    }

    /** An adapter that fills with the orders the path answers. */
    private JsonListAdapter loadOrders(String path) {
        // Image and title fields are null because the overrides below read them from the nested
        // "product" object. state_name and total_price fill the subtitle and extra.
        JsonListAdapter adapter = new JsonListAdapter(this, null, null, "state_name", "total_price") {
            @Override
            protected String image(JSONObject row) {
                return CommonUtils.V(CommonUtils.OV(row, "product"), "image_url");
            }

            @Override
            protected String title(JSONObject row) {
                String title = CommonUtils.V(CommonUtils.OV(row, "product"), "title");
                // A product with no title falls back to the order id: order_id 42 shows "订单 42".
                return title.isEmpty() ? "订单 " + CommonUtils.V(row, "order_id") : title;
            }
        };
        // The adapter is returned empty and filled when the answer arrives; false replaces its
        // rows. No failure callback is given, so a failed request leaves the page empty.
        UserApiClient.httpHandler(this).getData(path, null, response -> adapter.setRows(CommonUtils.AV(response, "data"), false), null);
        return adapter;
    }

    /** Marks tab position as the current one. */
    void selectTab(int position) {
        // Exactly one tab is selected and bold when position is 0 to 3; any other value leaves
        // every tab plain.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
            tabs[i].setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
