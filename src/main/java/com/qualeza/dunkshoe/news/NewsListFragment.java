/*
 * A fragment that shows one category of news, selected by newsType, in a list with
 * swipe-to-refresh and load-more. onCreateView restores newsType from the arguments, then builds
 * the views and attaches the listeners. updateData fills an empty list from the SD cache and
 * otherwise schedules a refresh once the interval has passed. refreshData fetches the first page,
 * and loadMore asks for items older than the last one shown.
 */
package com.qualeza.dunkshoe.news;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.qualeza.dunkshoe.BaseFragment;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.feed.NewsListAdapter;
import com.qualeza.dunkshoe.view.CustomListView;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class NewsListFragment extends BaseFragment {
    public int newsType;
    protected View rootView;
    NewsListAdapter adapter;
    CustomListView listView;
    boolean loading = false;
    SwipeRefreshLayout refreshLayout;
    /**
     * Set when the fragment is created and again each time a refresh request is sent; updateData
     * compares the elapsed time against the interval.
     */
    private long lastRefreshTime = System.currentTimeMillis();
    /**
     * 5 * 60 * 1000 = 300000 ms, or five minutes between automatic refreshes.
     */
    private long refreshIntervalMs = 5 * 60 * 1000;

    /** The system builds a restored fragment with this; newsType comes back from the arguments. */
    public NewsListFragment() {
    }

    /**
     * Saving newsType in the arguments lets onCreateView read it back after the system recreates
     * the fragment.
     */
    public NewsListFragment(int newsType) {
        this.newsType = newsType;
        Bundle arguments = new Bundle();
        arguments.putInt("newsType", newsType);
        setArguments(arguments);
    }

    final void loadNews(String cacheName) {
        new Thread(new LoadNewsTask(this, cacheName)).run();
    }

    /**
     * Pages backwards by sending the published_at_i value of the last shown item; with an empty
     * adapter that parameter is left out. The error callback ends the list's load-more state.
     */
    final void loadMore() {
        LinkedHashMap<String, String> requestParams = new LinkedHashMap<String, String>();
        JSONObject lastObj = this.adapter.getLastItem();
        if (lastObj != null) {
            requestParams.put("published_at_i",
                    CommonUtils.V(lastObj, "published_at_i"));
        }
        requestParams.put("prepend", "0");
        UserApiClient.httpHandler(getActivity()).getData(
                ApiPaths.commenNewsPath(newsType), requestParams,
                new NewsLoadCallback(this), p -> listView.onLoadMoreComplete());
    }

    protected void initListeners() {
        listView.setOnItemClickListener(new NewsItemClickListener2(this));
        listView.setOnLoadListener(new LoadMoreListener(this));
        listView.setOnScrollUpOrDownListener(new ScrollListener(this));
    }

    /**
     * Must run before initListeners, which uses listView.
     */
    protected void initViews(final View rootView) {
        this.refreshLayout = (SwipeRefreshLayout) rootView
                .findViewById(R.id.swipe_container);
        this.refreshLayout
                .setColorSchemeResources(android.R.color.holo_blue_light);
        this.refreshLayout.setOnRefreshListener(new RefreshListener(this));
        this.loading = false;
        this.listView = (CustomListView) rootView
                .findViewById(R.id.news_list_view);
        this.adapter = new NewsListAdapter(getActivity());
        this.listView.setAdapter(this.adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        this.newsType = getArguments().getInt("newsType");
        this.rootView = inflater.inflate(R.layout.basket_news, container, false);
        initViews(this.rootView);
        initListeners();
        return this.rootView;
    }

    /**
     * Stops the refresh spinner when the fragment is detached or the network is down. Otherwise it
     * records the refresh time and requests the first page.
     */
    public void refreshData() {
        if (getActivity() == null) {
            this.refreshLayout.setRefreshing(false);
        } else if (CommonUtils.isNetworkConnected(getActivity())) {
            this.lastRefreshTime = System.currentTimeMillis();
            LinkedHashMap<String, String> requestParams = new LinkedHashMap<String, String>();
            requestParams.put("slide", "0");
            UserApiClient.httpHandler(getActivity()).getData(
                    ApiPaths.commenNewsPath(this.newsType), requestParams,
                    new DataSuccessCallback(this), new DataErrorCallback(this));
        } else {
            this.refreshLayout.setRefreshing(false);
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(getActivity(), "网络链接失败！", 1).show();
        }
    }

    @Override
    public void updateData() {
        if (this.adapter != null) {
            String cacheName;
            // Cache name example: newsType 3 reads "commen_news_cache_3".
            if (this.adapter.getCount() == 0) {
                cacheName = "commen_news_cache_" + this.newsType;
                JSONObject jsonObject = CommonUtils
                        .readCacheFromSD(cacheName);
                if (jsonObject != null && jsonObject.length() > 0) {
                    this.adapter.initDatas(CommonUtils.AV(jsonObject,
                            "news"));
                }
                // Runs after 250 ms, whether or not the cache held any news.
                new Handler().postDelayed(new CacheRestoreRunnable(this), 250);
            } else if (System.currentTimeMillis() - this.lastRefreshTime >= this.refreshIntervalMs) {
                new Handler().postDelayed(new RefreshRunnable(this), 250);
            }
        }
    }
}
