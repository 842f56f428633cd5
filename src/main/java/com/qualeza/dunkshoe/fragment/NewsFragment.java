/*
 * Builds the news screen: a horizontal strip of channel tabs above a ViewPager with one fragment
 * per channel, both built from the user's channel list read through ChannelManage. refreshChannels
 * runs three steps in order: loading the channels, rebuilding the tabs, then rebuilding the pages
 * and selecting the first tab. It runs at view creation and again when the channel screen returns
 * result code 10. Page fragments are cached by channel id, so a channel kept across a refresh
 * reuses its fragment instance, and tapping a tab moves the pager to the matching page.
 */
package com.qualeza.dunkshoe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualeza.dunkshoe.BaseFragment;
import com.qualeza.dunkshoe.DunkShoeApplication;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.ChannelActivity;
import com.qualeza.dunkshoe.channel.ChannelManage;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.feed.NewsPagerAdapter;
import com.qualeza.dunkshoe.news.AllNewsFragment;
import com.qualeza.dunkshoe.news.HotNewsFragment;
import com.qualeza.dunkshoe.news.NewsListFragment;
import com.qualeza.dunkshoe.news.VideoFragment;
import com.qualeza.dunkshoe.view.ColumnHorizontalScrollView;
import com.qualeza.model.ChannelItem;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsFragment extends BaseFragment {
    LinearLayout tabContainer;
    RelativeLayout columnLayout;
    ViewPager viewPager;
    private ColumnHorizontalScrollView channelScrollView;
    private View rootView;
    private ArrayList<ChannelItem> channels = new ArrayList<ChannelItem>();
    /**
     * Bound to the same view id as moreColumnsLayout; this reference is passed to the scroll view,
     * while moreColumnsLayout carries the click listener.
     */
    LinearLayout moreColumnsButton;
    private NewsPagerAdapter pagerAdapter;
    int currentPosition = 0;
    private LinearLayout moreColumnsLayout;
    private int screenWidth = 0;
    /**
     * Pages in channel order, rebuilt on each refresh; fragmentIds holds the matching channel ids
     * at the same positions.
     */
    ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    /**
     * Keyed by channel id and never cleared here, so fragments of channels that were removed stay
     * in it.
     */
    private HashMap<Integer, BaseFragment> fragmentCache = new HashMap();
    private ArrayList<Integer> fragmentIds = new ArrayList<Integer>();
    public ImageView shadeLeft;
    public ImageView shadeRight;
    public ViewPager.OnPageChangeListener pageChangeListener = new NewsPageChangeListener(this);

    protected void initViews(View v) {
        channelScrollView = (ColumnHorizontalScrollView) v.findViewById(R.id.mColumnHorizontalScrollView);
        tabContainer = (LinearLayout) v.findViewById(R.id.mRadioGroup_content);
        moreColumnsButton = (LinearLayout) v.findViewById(R.id.ll_more_columns);
        columnLayout = (RelativeLayout) v.findViewById(R.id.rl_column);
        moreColumnsLayout = (LinearLayout) v.findViewById(R.id.ll_more_columns);
        viewPager = (ViewPager) v.findViewById(R.id.mViewPager);

        shadeLeft = (ImageView) v.findViewById(R.id.shade_left);
        shadeRight = (ImageView) v.findViewById(R.id.shade_right);

        moreColumnsLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent_channel = new Intent(getActivity(), ChannelActivity.class);
                // Request code 1 is the one onActivityResult checks before refreshing.
                startActivityForResult(intent_channel, 1);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        refreshChannels();
    }

    /**
     * Sets currentPosition, scrolls the strip toward the tab and recolors every tab: the chosen
     * one gets the theme color and visible top and bottom lines, the others get the deep black
     * color with lines hidden. With no tabs, both loops are skipped.
     */
    final void selectTab(int tab_postion) {
        currentPosition = tab_postion;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View checkView = tabContainer.getChildAt(tab_postion);
            int k = checkView.getMeasuredWidth();
            int l = checkView.getLeft();
            // Scroll x that centers the tab on screen: a tab at left 300 with width 120 on a
            // 720-wide screen gives 300 + 60 - 360 = 0.
            int i2 = l + k / 2 - screenWidth / 2;
            channelScrollView.smoothScrollTo(i2, 0);
        }
        //判断是否选中
        for (int j = 0; j < tabContainer.getChildCount(); j++) {
            View checkView = tabContainer.getChildAt(j);
            TextView tv = (TextView) checkView.findViewById(R.id.title);
            if (j == tab_postion) {
                tv.setTextColor(getResources().getColorStateList(R.color.theme_blue));
                checkView.findViewById(R.id.top_line).setVisibility(View.VISIBLE);
                checkView.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
            } else {
                tv.setTextColor(getResources().getColorStateList(R.color.black_deep));
                checkView.findViewById(R.id.top_line).setVisibility(View.INVISIBLE);
                checkView.findViewById(R.id.bottom_line).setVisibility(View.INVISIBLE);
            }
        }
    }

    private void loadChannels() {
        ChannelManage channelManage = ChannelManage.getManage(DunkShoeApplication.getInstance().getSQLHelper());
        // The cast requires getUserChannel to return an ArrayList.
        channels = (ArrayList<ChannelItem>)channelManage.getUserChannel();
    }

    private void setupPages() {
        fragments.clear();
        fragmentIds.clear();
        int channelSize = channels.size();

        for (int i = 0; i < channelSize; i++) {
            Bundle data = new Bundle();
            BaseFragment fragment;
            int channelId = channels.get(i).getId();

            data.putString("text",channels.get(i).getName());
            data.putInt("id", channelId);

            fragmentIds.add(channelId);
            // A cached fragment is reused as is; ids 0, 1 and 2 get their own fragment classes,
            // and every other id gets a NewsListFragment for that channel.
            if (fragmentCache.containsKey(channelId)) {
                fragments.add(fragmentCache.get(channelId));
            } else {
                if (channelId == 0) {
                    fragment = new AllNewsFragment();
                } else if (channelId == 1) {
                    fragment = new VideoFragment();
                } else if (channelId == 2) {
                    fragment = new HotNewsFragment();
                } else {
                    fragment = new NewsListFragment(channelId);
                }

                fragmentCache.put(channelId, fragment);
                fragments.add(fragment);
            }
        }

        pagerAdapter = new NewsPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Removing before adding keeps a single registration of the listener across repeated
        // refreshes.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Keeps every other page alive, so 5 channels give a limit of 4; with one channel the
        // value 0 is below what ViewPager accepts, and it uses its default of 1.
        viewPager.setOffscreenPageLimit(channelSize - 1);

        selectTab(0);
    }

    private void buildTabs() {
        currentPosition = 0;
        // The count is taken once because each removeViewAt(0) shrinks the container, so the loop
        // empties it.
        int childNumber = tabContainer.getChildCount();
        for (int j = 0; j < childNumber; j++) {
            tabContainer.removeViewAt(0);
        }

        int channelSize = channels.size();
        //初始化Scrollview
        channelScrollView.setParam(getActivity(), screenWidth, tabContainer, shadeLeft, shadeRight, moreColumnsButton, columnLayout);
        // Tab i is inserted at index i, matching page i, which the click handler relies on when it
        // passes the child's index to setCurrentItem.
        for (int i = 0; i < channelSize; i++) {
            View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.news_tab, null, false);
            TextView textView = (TextView) tabView.findViewById(R.id.title);
            textView.setText(channels.get(i).getName());
            if (currentPosition == i) {
                textView.setTextColor(getResources().getColorStateList(R.color.theme_blue));
                tabView.findViewById(R.id.top_line).setVisibility(View.VISIBLE);
                tabView.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(getResources().getColorStateList(R.color.black_deep));
                tabView.findViewById(R.id.top_line).setVisibility(View.INVISIBLE);
                tabView.findViewById(R.id.bottom_line).setVisibility(View.INVISIBLE);
            }
            tabView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    for (int i = 0; i < tabContainer.getChildCount(); i++) {
                        View checkView = tabContainer.getChildAt(i);
                        if (checkView != v) {
                            checkView.setSelected(false);
                        } else {
                            checkView.setSelected(true);
                            viewPager.setCurrentItem(i);
                        }
                    }
                }
            });
            tabContainer.addView(tabView, i);
        }
    }

    /**
     * buildTabs must come before setupPages, because setupPages ends with selectTab, which reads
     * the tab views.
     */
    private void refreshChannels() {
        loadChannels();
        buildTabs();
        setupPages();
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a return from the channel request with result code 10 rebuilds the tabs and pages;
        // any other result leaves them as they were.
        if (requestCode == 1 && resultCode == 10) {
            refreshChannels();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_news, container, false);
        // Measured before initViews, whose refreshChannels passes screenWidth to the scroll view
        // and uses it in selectTab.
        screenWidth = CommonUtils.winWidth(getActivity());

        initViews(rootView);
        initListeners();
        initData();

        return rootView;
    }
}
