package com.qualeza.dunkshoe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeza.dunkshoe.BaseFragment;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.TopicShowActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.CustomListView;
import com.qualeza.dunkshoe.view.LoadingHud;
import com.qualeza.model.User;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A paged list page over the "path" argument: the first page loads under the progress dialog,
 * pulling down reloads it, and scrolling to the end adds the page after the last row. Its rows are
 * topics, each with its follow button.
 */
public class BaseListFragment extends BaseFragment {
    public CustomListView listView;
    public LoadingHud progressDialog;
    public final ArrayList<JSONObject> items = new ArrayList<>();
    public BaseAdapter adapter;
    protected String path;

    /** Gives the fragment the path of its list. */
    public static <T extends BaseListFragment> T withPath(T fragment, String path) {
        Bundle args = new Bundle();
        args.putString("path", path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_list, container, false);
        path = getArguments().getString("path");
        initViews(view);
        initListeners();
        initData();
        return view;
    }

    @Override
    protected void initViews(View view) {
        listView = (CustomListView) view.findViewById(R.id.base_list);
        adapter = new TopicAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        listView.setOnRefreshListener(new SwipeRefreshListener(this));
        listView.setOnLoadListener(new ProductLoadMoreListener(this));
    }

    @Override
    protected void initData() {
        refreshData(true);
    }

    /** Reloads the first page, under the progress dialog when showDialog, else under the pull header. */
    public void refreshData(boolean showDialog) {
        if (showDialog) {
            progressDialog = LoadingHud.show(getActivity(), "加载中");
            UserApiClient.httpHandler(getActivity()).getData(path, null,
                    new RefreshSuccessCallback(this), new DismissOnSuccessCallback(this));
        } else {
            UserApiClient.httpHandler(getActivity()).getData(path, null,
                    new ProductRefreshCallback(this, false), new ProductDismissCallback(this, false));
        }
    }

    /** Loads the page after the last row. */
    public void loadMoreData() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("separated_id", CommonUtils.V(items.get(items.size() - 1), "id"));
        params.put("prepend", "0");
        UserApiClient.httpHandler(getActivity()).getData(path, params,
                new FeedAppendCallback(this), new LoadCompleteCallback(this));
    }

    /** A refresh replaces the rows; a next page adds its rows after them. */
    public void updateItems(JSONArray data, boolean isRefresh) {
        if (isRefresh) {
            items.clear();
        }
        addFeeds(data, false);
    }

    /** Adds the rows of data before the list's rows when prepend, else after them. */
    public void addFeeds(JSONArray data, boolean prepend) {
        for (int i = 0; i < data.length(); i++) {
            items.add(prepend ? i : items.size(), CommonUtils.OV(data, i));
        }
    }

    /** One topic row's views. */
    static class TopicHolder {
        final BaseListFragment fragment;
        TextView title;
        TextView brief;
        ImageView follow;

        TopicHolder(BaseListFragment fragment) {
            this.fragment = fragment;
        }
    }

    private class TopicAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TopicHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_follow_topic_item, parent, false);
                holder = new TopicHolder(BaseListFragment.this);
                holder.title = (TextView) convertView.findViewById(R.id.topic_title);
                holder.brief = (TextView) convertView.findViewById(R.id.topic_brief);
                holder.follow = (ImageView) convertView.findViewById(R.id.right_item_follow);
                convertView.setTag(holder);
            } else {
                holder = (TopicHolder) convertView.getTag();
            }
            final JSONObject topic = items.get(position);
            holder.title.setText(CommonUtils.V(topic, "title"));
            holder.brief.setText(CommonUtils.V(topic, "brief"));
            holder.follow.setImageResource(User.isFollowTopic(CommonUtils.V(topic, "id"))
                    ? R.drawable.ico_followed_topic : R.drawable.ico_follow_topic);
            holder.follow.setOnClickListener(new FollowTopicClickListener(holder, topic));
            convertView.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), TopicShowActivity.class);
                intent.putExtra("topicId", CommonUtils.V(topic, "id"));
                intent.putExtra("topicTitle", CommonUtils.V(topic, "title"));
                startActivity(intent);
            });
            return convertView;
        }
    }
}
