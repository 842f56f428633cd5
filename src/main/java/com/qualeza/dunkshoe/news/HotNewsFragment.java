/*
 * Shows a hot-news list with pull-to-refresh and paged loading, handing each listener and network
 * callback to a separate helper class that receives this fragment. Unlike the combined feed, it
 * loads nothing in onCreateView. updateData does the first load, showing the newsHotCache file at
 * once and scheduling a refresh, and on later calls it checks whether five minutes have passed.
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

import org.json.JSONObject;

public class HotNewsFragment extends BaseFragment {
    SwipeRefreshLayout refreshLayout;
    NewsListAdapter adapter;
    CustomListView listView;
    protected View rootView;
    /**
     * Current page index; loadMoreHotNews asks for page + 1, so starting from 0 the first extra
     * request is for page 1.
     */
    int page = 0;
    boolean loading;
    private long lastRefreshTime;
    /**
     * 300000 ms, the same five-minute staleness window the combined feed uses.
     */
    private long refreshIntervalMs;
    String rankId;

    public HotNewsFragment() {
        loading = false;
        lastRefreshTime = System.currentTimeMillis();
        refreshIntervalMs = 300000L;
    }

    final void writeHotNewsCache(String json) {
        (new Thread(new NewsCacheWriter(this, json))).start();
    }

    final void loadMoreHotNews() {
        String url = ApiPaths.hotNewsLoadMorePath(rankId, page + 1);
        UserApiClient.httpHandler(getActivity()).getData(url, null,
                new HotNewsLoadMoreCallback(this), p -> listView.onLoadMoreComplete());
    }

    protected void initListeners() {
        listView.setOnItemClickListener(new NewsItemClickListener(this));
        listView.setOnLoadListener(new HotNewsLoadMoreListener(this));
        listView.setOnScrollUpOrDownListener(new HotNewsScrollListener(this));
    }

    protected void initViews(View root) {
        refreshLayout = root.findViewById(R.id.swipe_container);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        refreshLayout.setOnRefreshListener(new HotNewsRefreshListener(this));
        loading = false;
        listView = root.findViewById(R.id.news_list_view);
        adapter = new NewsListAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.basket_news, container, false);
        // initViews must run first because initListeners attaches to listView, which initViews
        // assigns.
        initViews(rootView);
        initListeners();
        return rootView;
    }

    public void refreshData() {
        if (getActivity() == null) {
            refreshLayout.setRefreshing(false);
            return;
        }

        if (!CommonUtils.isNetworkConnected(getActivity())) {
            refreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), "网络链接失败！", Toast.LENGTH_LONG).show();
            return;
        }

        // The timestamp is recorded when the request is sent, whether or not it later succeeds.
        lastRefreshTime = System.currentTimeMillis();
        String url = ApiPaths.hotNewsPath();
        UserApiClient.httpHandler(getActivity()).getData(url, null,
                new HotNewsSuccessCallback(this), new HotNewsErrorCallback(this));
    }

    @Override
    public void updateData() {
        // adapter is null until onCreateView runs, so earlier calls do nothing.
        if (adapter == null) {
            return;
        }

        // An empty adapter means the first load: cached news is shown at once and a refresh is
        // scheduled 250 ms later.
        if (adapter.getCount() == 0) {
            JSONObject json = CommonUtils.readCacheFromSD("newsHotCache");
            if (json != null && json.length() > 0) {
                adapter.initDatas(CommonUtils.AV(json, "news"));
            }

            new Handler().postDelayed(new InitialRefreshTask(this), 250L);
            return;
        }

        // Otherwise a refresh is scheduled only when at least five minutes have passed since the
        // last request.
        if (System.currentTimeMillis() - lastRefreshTime >= refreshIntervalMs) {
            new Handler().postDelayed(new StaleRefreshTask(this), 250L);
        }
    }
}
