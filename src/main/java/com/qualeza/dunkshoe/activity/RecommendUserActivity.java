package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.User;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * Users recommended to follow (GET users/recommend), each with its follow button; a row opens
 * the user's page.
 */
public class RecommendUserActivity extends Activity {
    private JSONArray users = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_user);
        findViewById(R.id.recommend_user_back).setOnClickListener(v -> finish());
        ListView listView = (ListView) findViewById(R.id.recommend_user_list);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return users.length();
            }

            @Override
            public Object getItem(int position) {
                return CommonUtils.OV(users, position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(RecommendUserActivity.this).inflate(R.layout.feed_liker_item, parent, false);
                }
                JSONObject user = CommonUtils.OV(users, position);
                String userId = CommonUtils.V(user, "id");
                CommonUtils.loadCircleImage((ImageView) convertView.findViewById(R.id.feed_liker_avator), CommonUtils.V(user, "avator_url"));
                ((TextView) convertView.findViewById(R.id.feed_liker_name)).setText(CommonUtils.V(user, "nick_name") + "  Lv." + CommonUtils.V(user, "level"));
                FollowClickHolder holder = new FollowClickHolder((ImageView) convertView.findViewById(R.id.follow_status_image));
                holder.clickListener = new FollowUserListener(RecommendUserActivity.this, userId, holder);
                holder.followButton.setImageResource(User.isFollowed(userId) ? R.drawable.ico_recommend_followed : R.drawable.ico_recommend_follow);
                holder.followButton.setOnClickListener(holder.clickListener);
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            JSONObject params = new JSONObject();
            CommonUtils.put(params, "userId", CommonUtils.V(CommonUtils.OV(users, position), "id"));
            CommonUtils.redirectTo(this, UserPageActivity.class, params);
        });
        UserApiClient.httpHandler(this).getData("users/recommend", new LinkedHashMap<String, String>(), response -> {
            users = CommonUtils.AV(response, "data");
            adapter.notifyDataSetChanged();
        }, response -> CommonUtils.showCenterToast(this, "网络错误"));
    }
}
