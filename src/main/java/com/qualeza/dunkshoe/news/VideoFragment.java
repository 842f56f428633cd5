package com.qualeza.dunkshoe.news;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qualeza.dunkshoe.BaseFragment;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.CustomListView;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Video tab: rows of two videos each ("table_view_data" is an array of rows, each an array of
 * video items). Shows the cached rows first, then fetches, and fetches again once the data is
 * older than refreshIntervalMs.
 */
public class VideoFragment extends BaseFragment {
    SwipeRefreshLayout refreshLayout;
    CustomListView listView;
    BaseAdapter adapter;
    JSONArray videos = new JSONArray();
    boolean bottomMenuHidden = false;
    protected View rootView;
    private long lastRefreshTime = System.currentTimeMillis();
    // 300000 ms is five minutes.
    private long refreshIntervalMs = 300000L;

    final void writeVideoCache(String json) {
        (new Thread(new VideoCacheWriter(this, json))).start();
    }

    /**
     * Asks for the videos older than the last one shown; with no videos no cursor is sent.
     */
    final void loadMoreVideos() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        JSONArray lastRow = videos.optJSONArray(videos.length() - 1);
        if (lastRow != null && lastRow.length() > 0) {
            params.put("published_at_i", CommonUtils.V(lastRow.optJSONObject(lastRow.length() - 1), "published_at_i"));
        }
        params.put("prepend", "0");
        UserApiClient.httpHandler(getActivity()).getData(ApiPaths.videosPath(), params,
                new VideoMoreSuccessCallback(this), p -> listView.onLoadMoreComplete());
    }

    protected void initViews(View root) {
        refreshLayout = root.findViewById(R.id.swipe_container);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        refreshLayout.setOnRefreshListener(new VideoRefreshListener(this));
        listView = root.findViewById(R.id.news_list_view);
        adapter = new VideoAdapter();
        listView.setAdapter(adapter);
    }

    protected void initListeners() {
        listView.setOnLoadListener(new VideoLoadMoreListener(this));
        listView.setOnScrollUpOrDownListener(new VideoScrollListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.basket_news, container, false);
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
        // Stamped when the request is sent, so a failed one also counts for the interval.
        lastRefreshTime = System.currentTimeMillis();
        UserApiClient.httpHandler(getActivity()).getData(ApiPaths.videosPath(), null,
                new VideoSuccessCallback(this), new VideoErrorCallback(this));
    }

    @Override
    public void updateData() {
        // Null until onCreateView has run.
        if (adapter == null) {
            return;
        }
        // Empty list: show the cached rows at once, then always fetch.
        if (videos.length() == 0) {
            JSONObject json = CommonUtils.readCacheFromSD("video");
            if (json != null && json.length() > 0) {
                videos = CommonUtils.AV(json, "table_view_data");
                adapter.notifyDataSetChanged();
            }
            new Handler().postDelayed(new InitialVideoRefreshTask(this), 250L);
            return;
        }
        if (System.currentTimeMillis() - lastRefreshTime >= refreshIntervalMs) {
            new Handler().postDelayed(new StaleVideoRefreshTask(this), 250L);
        }
    }

    /**
     * One list row per element of videos; a row shows up to two videos, each opening on tap.
     */
    class VideoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return videos.length();
        }

        @Override
        public Object getItem(int position) {
            return videos.optJSONArray(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.video_list_item, parent, false);
            }
            JSONArray row = videos.optJSONArray(position);
            bindCell(convertView.findViewById(R.id.video_left), row == null ? null : row.optJSONObject(0));
            bindCell(convertView.findViewById(R.id.video_right), row == null ? null : row.optJSONObject(1));
            return convertView;
        }

        private void bindCell(View cell, JSONObject item) {
            if (item == null) {
                cell.setVisibility(View.INVISIBLE);
                cell.setOnClickListener(null);
                return;
            }
            cell.setVisibility(View.VISIBLE);
            ((TextView) cell.findViewById(R.id.video_title)).setText(CommonUtils.V(item, "title"));
            CommonUtils.loadImage((ImageView) cell.findViewById(R.id.video_image), CommonUtils.V(item, "image_url"));
            cell.setOnClickListener(new VideoItemClickListener(VideoFragment.this, item));
        }
    }
}
