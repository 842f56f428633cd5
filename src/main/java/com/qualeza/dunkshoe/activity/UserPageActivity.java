package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.feed.FeedAdapter2;
import com.qualeza.dunkshoe.view.CustomListView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A user's page: avatar and name, the counts row (feeds, evaluations, reviews) and the user's
 * feeds, from GET feeds/v2_index?user_id=. Opened with the "userId" extra.
 */
public class UserPageActivity extends Activity {
    private String userId;
    private CustomListView listView;
    private FeedAdapter2 adapter;
    private ImageView avatarImage;
    private String avatarUrl;
    private TextView nameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_page);
        userId = CommonUtils.V(CommonUtils.getParams(this), "userId");
        findViewById(R.id.user_page_back).setOnClickListener(v -> finish());
        listView = (CustomListView) findViewById(R.id.user_page_list);
        View header = LayoutInflater.from(this).inflate(R.layout.user_page_header, listView, false);
        avatarImage = (ImageView) header.findViewById(R.id.user_page_avatar);
        avatarImage.setOnClickListener(v -> startActivity(new Intent(this, SingleImageShowActivity.class).putExtra("imageUrl", avatarUrl)));
        nameText = (TextView) header.findViewById(R.id.user_page_name);
        listView.addHeaderView(header);
        adapter = new FeedAdapter2(this);
        listView.setAdapter(adapter);
        listView.setOnLoadListener(() -> listView.onLoadMoreComplete());
        loadPage();
    }

    private void loadPage() {
        UserApiClient.httpHandler(this).getData(ApiPaths.userFeedsPath(userId), new LinkedHashMap<String, String>(), response -> {
            JSONObject user = CommonUtils.OV(response, "user");
            avatarUrl = CommonUtils.V(user, "avator_url");
            CommonUtils.loadCircleImage(avatarImage, avatarUrl);
            nameText.setText(CommonUtils.V(user, "nick_name"));
            // The counts row, then each feed's rows
            ArrayList<JSONObject> rows = new ArrayList<>();
            JSONObject buttons = new JSONObject();
            CommonUtils.put(buttons, "cell_type", "user_page_buttons");
            CommonUtils.put(buttons, "user_id", userId);
            CommonUtils.put(buttons, "feeds_count", CommonUtils.V(response, "feeds_count"));
            CommonUtils.put(buttons, "evaluations_count", CommonUtils.V(response, "evaluations_count"));
            CommonUtils.put(buttons, "archive_comments_count", CommonUtils.V(response, "archive_comments_count"));
            rows.add(buttons);
            JSONArray feeds = CommonUtils.AV(response, "feeds");
            for (int i = 0; i < feeds.length(); i++) {
                JSONArray feedRows = CommonUtils.formatFeedData(CommonUtils.OV(feeds, i), "UserPage");
                for (int j = 0; j < feedRows.length(); j++) {
                    rows.add(CommonUtils.OV(feedRows, j));
                }
            }
            adapter.setDatas(rows);
            adapter.notifyDataSetChanged();
        }, response -> CommonUtils.showCenterToast(this, "网络错误"));
    }
}
