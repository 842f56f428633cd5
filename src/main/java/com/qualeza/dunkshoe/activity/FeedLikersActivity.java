package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.CustomListView;
import com.qualeza.model.User;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * Who likes a feed (the "feedId" extra), a page at a time, each with a follow toggle.
 */
public class FeedLikersActivity extends Activity {
    JSONArray likers = new JSONArray();
    CustomListView listView;
    LikerItemListener adapter;
    private String feedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_likers);
        feedId = CommonUtils.V(CommonUtils.getParams(this), "feedId");
        findViewById(R.id.feed_likers_close).setOnClickListener(new FeedLikersCloseClickListener(this));
        listView = (CustomListView) findViewById(R.id.feed_likers_list);
        adapter = new LikerItemListener(this);
        listView.setOnLoadListener(new FeedLikersLoadMoreListener(this));
        UserApiClient.httpHandler(this).getData(ApiPaths.feedLikersPath(feedId), null, new FeedLikersDataCallback(this), null);
    }

    /** Adds the page after the last liker shown. */
    void loadMore() {
        if (likers.length() == 0) {
            listView.onLoadMoreComplete();
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("separated_id", CommonUtils.V(CommonUtils.OV(likers, likers.length() - 1), "id"));
        UserApiClient.httpHandler(this).getData(ApiPaths.feedLikersPath(feedId), params, response -> {
            likers = CommonUtils.concatArray(likers, CommonUtils.AV(response, "data"));
            adapter.notifyDataSetChanged();
            listView.onLoadMoreComplete();
        }, response -> listView.onLoadMoreComplete());
    }

    /** The likers' rows: avatar, name and the follow toggle. */
    static class LikerItemListener extends BaseAdapter {
        final FeedLikersActivity owner;

        LikerItemListener(FeedLikersActivity owner) {
            this.owner = owner;
        }

        View.OnClickListener createFollowListener(JSONObject liker, int position) {
            return new FeedLikerFollowClickListener(this, liker, position);
        }

        /** Keeps the row's follow state after a toggle ("true" when now followed). */
        void updateDataAfterFollow(int position, String followed) {
            CommonUtils.put(CommonUtils.OV(owner.likers, position), "is_followed", "true".equals(followed));
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return owner.likers.length();
        }

        @Override
        public Object getItem(int position) {
            return CommonUtils.OV(owner.likers, position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(owner).inflate(R.layout.feed_liker_item, parent, false);
            }
            JSONObject liker = CommonUtils.OV(owner.likers, position);
            CommonUtils.loadCircleImage((ImageView) convertView.findViewById(R.id.feed_liker_avator), CommonUtils.V(liker, "avator_url"));
            ((TextView) convertView.findViewById(R.id.feed_liker_name)).setText(CommonUtils.V(liker, "nick_name"));
            ImageView follow = (ImageView) convertView.findViewById(R.id.follow_status_image);
            follow.setImageResource(User.isFollowed(CommonUtils.V(liker, "user_id")) ? R.drawable.ico_feed_followed : R.drawable.ico_feed_follow);
            follow.setOnClickListener(createFollowListener(liker, position));
            return convertView;
        }
    }
}
