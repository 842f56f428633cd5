package com.qualeza.dunkshoe.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualeza.dunkshoe.BaseFragment;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.fragment.BrandFragment;
import com.qualeza.dunkshoe.fragment.CategoryFragment;
import com.qualeza.dunkshoe.fragment.SupplierFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * All categories, brands and suppliers, one page each under three tabs; a page loads when it
 * comes into view.
 */
public class AllCategoryActivity extends AppCompatActivity {

    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_category);
        findViewById(R.id.all_category_back).setOnClickListener(new AllCategoryBackClickListener(this));
        fragments.add(new CategoryFragment());
        fragments.add(new BrandFragment());
        fragments.add(new SupplierFragment());
        ViewPager pager = (ViewPager) findViewById(R.id.all_category_pager);
        pager.setOffscreenPageLimit(fragments.size());
        pager.setAdapter(new AllCategoryPagerAdapter(this, getSupportFragmentManager()));
        LinearLayout tabs = (LinearLayout) findViewById(R.id.all_category_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            int page = i;
            tabs.getChildAt(i).setOnClickListener(v -> pager.setCurrentItem(page));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabs.getChildCount(); i++) {
                    ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? Color.parseColor("#00AAEA") : Color.parseColor("#4A4A4A"));
                }
                ((BaseFragment) fragments.get(position)).updateData();
            }
        });
    }
}
