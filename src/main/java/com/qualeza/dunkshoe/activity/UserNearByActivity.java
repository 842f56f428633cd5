/*
 * Keeps the full server response in users and builds two parallel lists from it in showUsers.
 * shown holds the user objects that pass the gender filter, and rows holds their display strings,
 * which back the adapter. Loading, changing the gender and clearing all end in showUsers, so the
 * list and the click targets are rebuilt together.
 */
package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.NearByMoreDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Users near the signed-in user (GET users/nearby), filtered by gender from the more menu
 * ("" all, "1" women, "0" men); a row opens the user's page.
 */
public class UserNearByActivity extends Activity {
    private JSONArray users = new JSONArray();
    /**
     * Same order and length as rows, so a tapped position maps to the filtered user, not to an
     * entry of users.
     */
    private final ArrayList<JSONObject> shown = new ArrayList<>();
    private final ArrayList<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private String gender = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_near_by);
        findViewById(R.id.near_by_back).setOnClickListener(v -> finish());
        findViewById(R.id.near_by_more).setOnClickListener(v -> new NearByMoreDialog(this).show());
        ListView listView = (ListView) findViewById(R.id.near_by_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            JSONObject params = new JSONObject();
            CommonUtils.put(params, "userId", CommonUtils.V(shown.get(position), "id"));
            CommonUtils.redirectTo(this, UserPageActivity.class, params);
        });
        UserApiClient.httpHandler(this).getData("users/nearby", new LinkedHashMap<String, String>(), response -> {
            users = CommonUtils.AV(response, "data");
            showUsers();
        }, response -> CommonUtils.showCenterToast(this, "网络错误"));
    }

    private void showUsers() {
        shown.clear();
        rows.clear();
        // Maps the filter code to a server gender value: 1 gives female, 0 gives male, and
        // anything else gives the empty string, which lets every user through.
        String wanted = "1".equals(gender) ? "female" : "0".equals(gender) ? "male" : "";
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = CommonUtils.OV(users, i);
            // For example, with gender 0, a user whose gender is female is skipped and appears in
            // neither list.
            if (wanted.length() == 0 || wanted.equals(CommonUtils.V(user, "gender"))) {
                shown.add(user);
                String distance = CommonUtils.V(user, "distance");
                // A user with nick_name Sam and distance 1.2km shows as Sam, two spaces, then the
                // distance. An empty distance adds nothing.
                rows.add(CommonUtils.V(user, "nick_name") + (distance.length() > 0 ? "  " + distance : ""));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** Shows only the users of the gender ("" all, "1" women, "0" men). */
    public void actionGender(String gender) {
        this.gender = gender;
        showUsers();
    }

    /** Clears the shown users and leaves the screen. */
    public void actionDelete() {
        users = new JSONArray();
        showUsers();
        CommonUtils.showCenterToast(this, "已清除位置信息");
        finish();
    }
}
