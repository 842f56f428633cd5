package com.qualeza.dunkshoe.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.TopicShowActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.LoadingHud;
import com.qualeza.model.User;

import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * A paged list of topics, two to a row, each with its follow button, from the "path" argument.
 * The first page loads under the loading dialog; pulling down reloads it, and scrolling to the end
 * loads the page after the last topic.
 */
public class ListOwner extends BaseListFragment {
    LoadingHud loadingDialog;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        adapter = new TopicOwnerCallback(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        listView.setOnRefreshListener(new RefreshListener(this));
        listView.setOnLoadListener(new ListLoadMoreListener(this));
    }

    @Override
    protected void initData() {
        loadingDialog = LoadingHud.show(getActivity(), "加载中");
        UserApiClient.httpHandler(getActivity()).getData(path, null,
                new ListRefreshSuccessCallback(this), new ListRefreshDismissCallback(this));
    }

    /** Reloads the first page, under the loading dialog when isRefresh, else under the pull header. */
    @Override
    public void refreshData(boolean isRefresh) {
        if (isRefresh) {
            loadingDialog = LoadingHud.show(getActivity(), "加载中");
        }
        UserApiClient.httpHandler(getActivity()).getData(path, null,
                new ListRefreshCallback(this, isRefresh), new ListRefreshCompleteCallback(this, isRefresh));
    }

    /** Loads the page after the last topic shown. */
    void loadMore() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("separated_id", CommonUtils.V(items.get(items.size() - 1), "id"));
        UserApiClient.httpHandler(getActivity()).getData(path, params,
                new ListLoadMoreCallback(this), new ListLoadMoreCompleteCallback(this));
    }

    /** The rows: topics 2n and 2n + 1, the left one followed through TopicFollowClickListener. */
    static class TopicOwnerCallback extends BaseAdapter {
        final ListOwner listOwner;
        final ListOwner fragment;

        TopicOwnerCallback(ListOwner owner) {
            listOwner = owner;
            fragment = owner;
        }

        @Override
        public int getCount() {
            return (listOwner.items.size() + 1) / 2;
        }

        @Override
        public Object getItem(int position) {
            return listOwner.items.get(position * 2);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_pair_item, parent, false);
            }
            JSONObject left = listOwner.items.get(position * 2);
            bindTopic(convertView, R.id.left_item_title, R.id.left_item_follow, left,
                    new TopicFollowClickListener(this, left));
            View right = convertView.findViewById(R.id.right_item);
            if (position * 2 + 1 < listOwner.items.size()) {
                right.setVisibility(View.VISIBLE);
                JSONObject topic = listOwner.items.get(position * 2 + 1);
                bindTopic(convertView, R.id.right_item_title, R.id.right_item_follow, topic,
                        new FollowTopicClickListener2(this, topic));
            } else {
                right.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        private void bindTopic(View row, int titleId, int followId, JSONObject topic, View.OnClickListener follow) {
            TextView title = (TextView) row.findViewById(titleId);
            title.setText("#" + CommonUtils.V(topic, "title") + "#");
            title.setOnClickListener(v -> {
                Intent intent = new Intent(fragment.getActivity(), TopicShowActivity.class);
                intent.putExtra("topicId", CommonUtils.V(topic, "id"));
                intent.putExtra("topicTitle", CommonUtils.V(topic, "title"));
                fragment.startActivity(intent);
            });
            ImageView followView = (ImageView) row.findViewById(followId);
            followView.setImageResource(User.isFollowTopic(CommonUtils.V(topic, "id"))
                    ? R.drawable.ico_followed_topic : R.drawable.ico_follow_topic);
            followView.setOnClickListener(follow);
        }
    }
}
