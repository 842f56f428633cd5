package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.User;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a user to mention: the users this account follows, or the users found for what is typed.
 * The pick goes back to the asking screen as the "nickName" and "userId" extras.
 */
public class AtUserPickerActivity extends Activity {
    EditText searchEdit;
    final List<JSONObject> allUsers = new ArrayList<>();
    final List<JSONObject> filteredUsers = new ArrayList<>();
    ArrayAdapter<String> adapter;
    boolean searching;
    private final List<String> names = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_at_user_picker);
        findViewById(R.id.at_user_back).setOnClickListener(v -> finish());
        searchEdit = (EditText) findViewById(R.id.at_user_search);
        ListView listView = (ListView) findViewById(R.id.at_user_list);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names) {
            @Override
            public void notifyDataSetChanged() {
                names.clear();
                for (JSONObject user : filteredUsers) {
                    names.add(CommonUtils.V(user, "nick_name"));
                }
                super.notifyDataSetChanged();
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            JSONObject user = filteredUsers.get(position);
            setResult(RESULT_OK, new Intent().putExtra("nickName", CommonUtils.V(user, "nick_name"))
                    .putExtra("userId", CommonUtils.V(user, "id")));
            finish();
        });
        searchEdit.addTextChangedListener(new AtUserSearchWatcher(this));
        UserApiClient.httpHandler(this).getData(ApiPaths.userFollowersPath(User.current(this).userId), null, response -> {
            addAll(allUsers, CommonUtils.AV(response, "data"), "");
            filteredUsers.addAll(allUsers);
            adapter.notifyDataSetChanged();
        }, null);
    }

    /** Shows the users found for the keyword whose names hold it. */
    void searchUsers(final String keyword) {
        searching = true;
        UserApiClient.httpHandler(this).getData(ApiPaths.searchUsersPath(keyword), null, response -> {
            searching = false;
            filteredUsers.clear();
            addAll(filteredUsers, CommonUtils.AV(response, "data"), keyword);
            adapter.notifyDataSetChanged();
        }, response -> searching = false);
    }

    private static void addAll(List<JSONObject> into, JSONArray users, String keyword) {
        for (int i = 0; i < users.length(); i++) {
            if (CommonUtils.V(CommonUtils.OV(users, i), "nick_name").contains(keyword)) {
                into.add(CommonUtils.OV(users, i));
            }
        }
    }
}
