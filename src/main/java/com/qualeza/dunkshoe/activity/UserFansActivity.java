/*
 * Lists a user's fans, loading them once in onCreate through loadFans. loadFans switches
 * DefaultLayout between its loading, empty and error states around a single request. Tapping a row
 * puts the fan's id into a JSON object under userId and redirects to UserPageActivity, which reads
 * that same key from its params.
 */
package com.qualeza.dunkshoe.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.personal.JsonListAdapter;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.DefaultLayout;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fans of a user (extra "userId"); a tap opens the fan's page.
 */
public class UserFansActivity extends AppCompatActivity {
    private String userId;
    private DefaultLayout defaultLayout;
    private JsonListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_list_activity);
        userId = CommonUtils.optString(CommonUtils.getParams(this), "userId");
        findViewById(R.id.personal_list_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.personal_list_title)).setText("粉丝");
        ListView listView = (ListView) findViewById(R.id.personal_list);
        adapter = new JsonListAdapter(this, "avator_url", "nick_name", "description", null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            JSONObject obj = new JSONObject();
            // The id is read from the adapter item at the tapped position, which is the row the
            // user sees.
            CommonUtils.put(obj, "userId", CommonUtils.V(adapter.getItem(position), "id"));
            CommonUtils.redirectTo(this, UserPageActivity.class, obj);
        });
        defaultLayout = (DefaultLayout) findViewById(R.id.default_layout);
        defaultLayout.setBindView(listView);
        loadFans();
    }

    private void loadFans() {
        // The loading state is shown here rather than in onCreate, so every call of loadFans
        // starts from it.
        defaultLayout.showLoading();
        UserApiClient.httpHandler(this).getData(ApiPaths.fansPath(userId), null, response -> {
            JSONArray fans = CommonUtils.AV(response, "data");
            adapter.setRows(fans, false);
            // An empty data array shows the empty state; otherwise the loading state is hidden. A
            // failed request shows the error state.
            if (fans.length() == 0) {
                defaultLayout.showEmpty();
            } else {
                defaultLayout.hideLoading();
            }
        }, error -> defaultLayout.showError());
    }
}
