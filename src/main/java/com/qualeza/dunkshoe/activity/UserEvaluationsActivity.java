/*
 * Opens a list of one user's evaluations and shows the loading state in DefaultLayout until the
 * single request returns. The data array of the response fills the adapter. The layout then shows
 * its empty state when the array has no entries, or hides the loading state otherwise. A failed
 * request shows the error state instead.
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

/**
 * The evaluations a user wrote (extra "userId"): picture, title, date and likes.
 */
public class UserEvaluationsActivity extends AppCompatActivity {
    private String userId;
    private DefaultLayout defaultLayout;
    private JsonListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_list_activity);
        // userId comes straight from the intent extra and is used only to build the request path.
        userId = getIntent().getStringExtra("userId");
        findViewById(R.id.personal_list_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.personal_list_title)).setText("测评");
        ListView listView = (ListView) findViewById(R.id.personal_list);
        adapter = new JsonListAdapter(this, "image_url", "title", "published_at", "likers_count");
        listView.setAdapter(adapter);
        defaultLayout = (DefaultLayout) findViewById(R.id.default_layout);
        defaultLayout.setBindView(listView);
        defaultLayout.showLoading();
        // No query parameters are sent; only the user id inside the path selects the evaluations.
        UserApiClient.httpHandler(this).getData(ApiPaths.userCommentEvaluationsPath(userId), null, response -> {
            JSONArray evaluations = CommonUtils.AV(response, "data");
            adapter.setRows(evaluations, false);
            if (evaluations.length() == 0) {
                defaultLayout.showEmpty();
            } else {
                defaultLayout.hideLoading();
            }
        }, error -> defaultLayout.showError());
    }
}
