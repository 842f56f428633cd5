package com.qualeza.dunkshoe.activity.personal;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualeza.dunkshoe.BaseFragment;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.fragment.MyCollectionFragment;
import com.qualeza.dunkshoe.fragment.MyCollectionNewsFragment;
import com.qualeza.dunkshoe.fragment.MyCollectionPostFragment;
import com.qualeza.dunkshoe.fragment.MyCollectionProductFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's collections, one page per kind; the pager and the tab row follow each
 * other.
 */
public class MyCollectionActivity extends AppCompatActivity {
    List<Fragment> fragments = new ArrayList<>();
    ViewPager viewPager;
    private final List<TextView> tabs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_pager_activity);
        findViewById(R.id.personal_pager_back).setOnClickListener(v -> finish());
        String[] titles = addPages();

        LinearLayout tabRow = (LinearLayout) findViewById(R.id.personal_pager_tabs);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(this);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabRow.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }

        viewPager = (ViewPager) findViewById(R.id.personal_pager);
        viewPager.setAdapter(new CollectionPagerAdapter(this, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new CollectionPageChangeListener(this));
        // After the pager has added its pages, so the first one can load.
        viewPager.post(() -> selectPage(viewPager.getCurrentItem()));
    }

    /** Adds the pages and gives their titles. */
    String[] addPages() {
        fragments.add(new MyCollectionNewsFragment());
        fragments.add(new MyCollectionFragment());
        fragments.add(new MyCollectionPostFragment());
        fragments.add(new MyCollectionProductFragment());
        return new String[]{"资讯", "动态", "鉴定", "商品"};
    }

    /** Marks tab position as the current one and lets its page load. */
    void selectPage(int position) {
        ((BaseFragment) fragments.get(position)).updateData();
        markTab(position);
    }

    void markTab(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == position);
            tabs.get(i).setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
