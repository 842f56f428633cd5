/*
 * Lists the users who voted on a feed and the option each one chose. onCreate binds a plain text
 * list to rows, shows a loading hud and requests the feed's voters path with empty parameters. It
 * passes success and failure to listener objects built with this activity. showVoters turns the
 * voters array into one display row per entry and refreshes the list.
 */
package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.LoadingHud;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Who voted on a vote feed and for which option (GET feeds/{feedId}/vote_users).
 */
public class FeedVotersActivity extends Activity {
    LoadingHud progressHud;
    /**
     * Starts empty, so showVoters shows no rows before a response replaces it. It is
     * package-private, so classes in this package can set it.
     */
    JSONArray voters = new JSONArray();
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never replaced.
     */
    private final ArrayList<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_voters);
        findViewById(R.id.feed_voters_back).setOnClickListener(new FeedVotersBackListener(this));
        ListView listView = (ListView) findViewById(R.id.feed_voters_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        String feedId = getIntent().getStringExtra("feedId");
        progressHud = LoadingHud.show(this, "加载中");
        UserApiClient.httpHandler(this).getData(ApiPaths.feedVotersPath(feedId), new LinkedHashMap<String, String>(),
                new FeedVotersDataListener(this), new FeedVotersFailureCallback(this));
    }

    /** One row per voter: name and the option voted for. */
    final void showVoters() {
        rows.clear();
        for (int i = 0; i < voters.length(); i++) {
            JSONObject voter = CommonUtils.OV(voters, i);
            JSONObject user = CommonUtils.OV(voter, "creator");
            // Uses the nested creator's nick_name, and falls back to a nick_name on the voter
            // entry itself when OV gives no creator object.
            String name = user != null ? CommonUtils.V(user, "nick_name") : CommonUtils.V(voter, "nick_name");
            rows.add(name + " 投给了 " + CommonUtils.V(voter, "item_title"));
        }
        adapter.notifyDataSetChanged();
    }
}
