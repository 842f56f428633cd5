package com.qualeza.dunkshoe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.qualeza.dunkshoe.BaseFragment;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.NewsShowActivity;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.feed.NewsListAdapter;
import com.qualeza.dunkshoe.view.CustomListView;
import com.qualeza.dunkshoe.view.DefaultLayout;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paged list of collected news. The adapter holds the rows and supplies the paging cursor.
 */
public class MyCollectionNewsFragment extends BaseFragment {
    private CustomListView listView;
    private NewsListAdapter adapter;
    private DefaultLayout layout;

    private void setupLoadMore() {
        listView.setOnLoadListener(() -> loadMoreNews());
    }

    private void loadMoreNews() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The cursor is the id of the adapter's last item. Load more is registered only after a
        // non-empty first page, so a last item exists here.
        params.put("separate_id", CommonUtils.V(adapter.getLastItem(), "id"));
        params.put("prepend", "0");

        UserApiClient.httpHandler(getActivity()).getData(ApiPaths.myCollectionNewsPath(), params, response -> {
            JSONArray data = CommonUtils.AV(response, "data");
            if (data.length() > 0) {
                adapter.appendDatas(data);
            }
            // Ends the load-more state even when the page comes back empty.
            listView.onLoadMoreComplete();
        }, error -> {
            listView.onLoadMoreComplete();
        });
    }

    public void initData() {
        if (!CommonUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "网络链接失败！", Toast.LENGTH_LONG).show();
            return;
        }

        layout.showLoading();
        UserApiClient.httpHandler(getActivity()).getData(ApiPaths.myCollectionNewsPath(), null, response -> {
            JSONArray data = CommonUtils.AV(response, "data");
            if (data.length() > 0) {
                layout.hideLoading();
                adapter.initDatas(data);
                adapter.notifyDataSetChanged();
                setupLoadMore();
            } else {
                layout.showEmpty();
            }
        }, error -> {
            layout.showError();
        });
    }

    public void initListeners() {
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // List position 1 maps to adapter item 0; the list's first row is not an adapter item.
            JSONObject data = (JSONObject) adapter.getItem(position - 1);
            Intent intent = new Intent(getActivity(), NewsShowActivity.class);
            intent.putExtra("newsId", CommonUtils.V(data, "id"));
            intent.putExtra("shareTitle", CommonUtils.V(data, "share_title"));
            intent.putExtra("shareContent", CommonUtils.V(data, "share_content"));
            intent.putExtra("shareImageUrl", CommonUtils.V(data, "share_image"));
            intent.putExtra("shareUrl", CommonUtils.V(data, "share_url"));
            intent.putExtra("newsUrl", CommonUtils.V(data, "url"));
            // newsKind is always "News" for items opened from this list.
            intent.putExtra("newsKind", "News");
            intent.putExtra("commentCount", CommonUtils.V(data, "comment_count"));
            getActivity().startActivity(intent);
        });
    }

    public void initViews(View view) {
        layout = view.findViewById(R.id.default_layout);
        adapter = new NewsListAdapter(getActivity());
        adapter.setOnlyThumbList(true);
        listView = view.findViewById(R.id.my_collection_news_list);
        listView.setAdapter(adapter);
        layout.setBindView(listView);
    }

    /**
     * Nothing is loaded here; data arrives through updateData or refreshData.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_collection_news, container, false);
        initViews(view);
        initListeners();
        return view;
    }

    public void refreshData() {
        if (getActivity() == null) {
            return;
        }

        initData();
    }

    @Override
    public void updateData() {
        if (getActivity() == null) {
            return;
        }

        // Loads only while the adapter is empty, so returning to this page does not refetch.
        if (adapter.getCount() > 0) {
            return;
        }

        initData();
    }
}
