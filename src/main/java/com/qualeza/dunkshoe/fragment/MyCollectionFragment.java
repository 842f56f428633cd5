package com.qualeza.dunkshoe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.qualeza.dunkshoe.BaseFragment;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.feed.FeedAdapter2;
import com.qualeza.dunkshoe.view.CustomListView;
import com.qualeza.dunkshoe.view.DefaultLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paged list of the user's collected feeds. feeds mirrors the adapter rows and supplies the paging
 * cursor.
 */
public class MyCollectionFragment extends BaseFragment {
    private CustomListView listView;
    private FeedAdapter2 adapter;
    private ArrayList<JSONObject> feeds = new ArrayList<>();
    private DefaultLayout layout;

    /**
     * Each item goes to both feeds and the adapter in response order, keeping the two in step.
     */
    private void appendFeeds(JSONArray data) {
        for (int i = 0; i < data.length(); i++) {
            JSONObject feed = CommonUtils.OV(data, i);
            feeds.add(feed);
            adapter.appendDatas(CommonUtils.formatFeedData(feed, "MyCollectFeed"));
        }
    }

    private void setupLoadMore() {
        // Registered only after a non-empty first page, so load more never starts on an empty
        // list.
        listView.setOnLoadListener(() -> loadMoreFeeds());
    }

    /**
     * Uses the id of the last loaded feed as separate_id; when nothing is loaded it sends "0".
     */
    private void loadMoreFeeds() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if (feeds.size() > 0) {
            JSONObject lastFeed = feeds.get(feeds.size() - 1);
            params.put("separate_id", CommonUtils.V(lastFeed, "id"));
        } else {
            params.put("separate_id", "0");
        }
        params.put("prepend", "0");

        UserApiClient.httpHandler(getActivity()).getData(ApiPaths.myCollectionFeedPath(), params, response -> {
            JSONArray data = CommonUtils.AV(response, "data");
            if (data.length() > 0) {
                appendFeeds(data);
                adapter.notifyDataSetChanged();
            }
            // Ends the load-more state even when the page comes back empty.
            listView.onLoadMoreComplete();
        }, error -> {
            listView.onLoadMoreComplete();
        });
    }

    public void initData() {
        // refreshData and updateData can reach here before the fragment is attached; without an
        // activity there is no context for the request.
        if (getActivity() == null) {
            return;
        }

        if (!CommonUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "网络链接失败！", Toast.LENGTH_LONG).show();
            return;
        }

        layout.showLoading();
        UserApiClient.httpHandler(getActivity()).getData(ApiPaths.myCollectionFeedPath(), null, response -> {
            JSONArray data = CommonUtils.AV(response, "data");
            // Only a non-empty first page hides the loading view and enables load more; an empty
            // page shows the empty state instead.
            if (data.length() > 0) {
                layout.hideLoading();
                feeds.clear();
                adapter.clearDatas();
                appendFeeds(data);
                adapter.notifyDataSetChanged();
                setupLoadMore();
            } else {
                layout.showEmpty();
            }
            // The refresh state is ended on both success and error.
            listView.onRefreshComplete();
        }, error -> {
            layout.showError();
            listView.onRefreshComplete();
        });
    }

    public void initListeners() {

    }

    public void initViews(View view) {
        layout = view.findViewById(R.id.default_layout);
        adapter = new FeedAdapter2(getActivity());
        listView = view.findViewById(R.id.my_collection_list);
        listView.setAdapter(adapter);
        layout.setBindView(listView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_collection, container, false);
        initViews(view);
        initListeners();
        initData();
        return view;
    }

    public void refreshData() {
        if (getActivity() == null) {
            return;
        }

        initData();
    }

    /**
     * Clears the adapter rows before appending the fresh first page; a request error shows the
     * error state.
     */
    public void reloadAfterFeedDeleted() {
        UserApiClient.httpHandler(getActivity()).getData(ApiPaths.myCollectionFeedPath(), null, response -> {
            JSONArray data = CommonUtils.AV(response, "data");
            if (data.length() > 0) {
                layout.hideLoading();
                feeds.clear();
                adapter.clearDatas();
                appendFeeds(data);
                adapter.notifyDataSetChanged();
            } else {
                layout.showEmpty();
            }
        }, error -> {
            layout.showError();
        });
    }

    @Override
    public void updateData() {
        if (getActivity() == null) {
            return;
        }

        // Loads only once: if any feed is already loaded, this does nothing.
        if (feeds.size() > 0) {
            return;
        }

        initData();
    }
}
