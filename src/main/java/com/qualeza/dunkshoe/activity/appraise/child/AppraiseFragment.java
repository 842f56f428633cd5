package com.qualeza.dunkshoe.activity.appraise.child;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualeza.dunkshoe.BaseFragment;
import com.qualeza.dunkshoe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The appraise page of the home tab: two tabs, sneakers (type 0) and fashion (type 1), each an
 * AppraiseChildFragment in a pager.
 */
public class AppraiseFragment extends BaseFragment {
    private View tabBar;
    private TextView[] tabs;
    private ViewPager pager;
    private final List<Fragment> fragments = new ArrayList<>();
    /** Tab asked for before the pager exists. */
    private int pendingTab = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appraise, container, false);
        initViews(view);
        initListeners();
        return view;
    }

    @Override
    protected void initViews(View view) {
        tabBar = view.findViewById(R.id.appraise_tabs);
        tabs = new TextView[]{(TextView) view.findViewById(R.id.appraise_tab_sneaker),
                (TextView) view.findViewById(R.id.appraise_tab_fashion)};
        pager = (ViewPager) view.findViewById(R.id.appraise_pager);
        fragments.clear();
        fragments.add(AppraiseChildFragment.getInstance(0));
        fragments.add(AppraiseChildFragment.getInstance(1));
        // Child fragments: AppraiseChildFragment reaches this page through getParentFragment
        pager.setAdapter(new AppraiseChildPagerAdapter(getChildFragmentManager(), fragments));
        pager.setCurrentItem(pendingTab);
        highlight(pendingTab);
        setTabBackground(0);
    }

    @Override
    protected void initListeners() {
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i].setOnClickListener(v -> pager.setCurrentItem(position));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                highlight(position);
            }
        });
    }

    private void highlight(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(Color.parseColor(i == position ? "#00AAEA" : "#222222"));
        }
    }

    /**
     * Switches to a tab: 0 sneakers, 1 fashion. Before the views exist it is kept for later.
     */
    public void onChangeTab(int position) {
        int tab = position == 1 ? 1 : 0;
        pendingTab = tab;
        if (pager != null) {
            pager.setCurrentItem(tab);
        }
    }

    /**
     * The tab bar over the content: -1 once the page scrolled (solid white), 0 back at the top
     * (transparent).
     */
    public void setTabBackground(int state) {
        if (tabBar != null) {
            tabBar.setBackgroundColor(state == -1 ? Color.WHITE : Color.TRANSPARENT);
        }
    }

    /** Reloads the shown tab when the page comes into view. */
    @Override
    public void updateData() {
        if (pager == null) {
            return;
        }
        Fragment current = fragments.get(pager.getCurrentItem());
        if (current.isAdded()) {
            current.setUserVisibleHint(true);
        }
    }
}
