/*
 * Lists recommended users as name and level rows, and opens a user's page when a row is tapped.
 * onCreate wires the list, then requests users/recommend. The success callback replaces users and
 * rebuilds rows; a failure shows a network-error toast. The click handler looks up users by row
 * position, so rows must keep the same order as users.
 */
package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Users recommended to follow (GET users/recommend); a row opens the user's page.
 */
public class RecommendUserActivity extends Activity {
    /**
     * Empty until the response arrives, and replaced, not appended to, on each response.
     */
    private JSONArray users = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_user);
        findViewById(R.id.recommend_user_back).setOnClickListener(v -> finish());
        ListView listView = (ListView) findViewById(R.id.recommend_user_list);
        final ArrayList<String> rows = new ArrayList<>();
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            JSONObject params = new JSONObject();
            // The row position indexes users directly. This works because the loop below adds
            // exactly one row per user, in order.
            CommonUtils.put(params, "userId", CommonUtils.V(CommonUtils.OV(users, position), "id"));
            CommonUtils.redirectTo(this, UserPageActivity.class, params);
        });
        UserApiClient.httpHandler(this).getData("users/recommend", new LinkedHashMap<String, String>(), response -> {
            users = CommonUtils.AV(response, "data");
            // Cleared in place because the adapter holds this same list.
            rows.clear();
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = CommonUtils.OV(users, i);
                // For example, nick_name "A" at level 3 shows as "A  Lv.3", with two spaces.
                rows.add(CommonUtils.V(user, "nick_name") + "  Lv." + CommonUtils.V(user, "level"));
            }
            adapter.notifyDataSetChanged();
        }, response -> CommonUtils.showCenterToast(this, "网络错误"));
    }
}
