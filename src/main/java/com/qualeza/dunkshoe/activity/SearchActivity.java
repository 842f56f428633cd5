/*
 * Searches users by nickname while the user types, and keeps up to ten past keywords. The text
 * watcher only records the trimmed keyword and clears searched. keyword, searched and historyShown
 * are package-private state shared with SearchPollRunnable, which is posted on handler after
 * pollInterval and gets this activity. search saves the keyword, asks the server, drops replies
 * for an outdated keyword and filters names again locally. One list shows either history or
 * results, and showingHistory tells the click handler which one it holds.
 */
package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Searches users by name. SearchPollRunnable checks the typed keyword every pollInterval ms:
 * a new keyword is searched once, an empty one shows the past keywords, newest first.
 */
public class SearchActivity extends Activity {
    /**
     * Used both as the preferences file name and as the key of the newline-separated keyword
     * string inside it.
     */
    private static final String HISTORY = "search_history";

    final Handler handler = new Handler();
    long pollInterval = 500L;
    String keyword = "";
    /**
     * Starts true, and each text change sets it back to false.
     */
    boolean searched = true;
    boolean historyShown = false;

    private Runnable poll;
    private TextView titleText;
    private final ArrayList<String> rows = new ArrayList<>();
    /**
     * Matching user objects, at the same index as their names in rows while results are shown.
     */
    private final ArrayList<JSONObject> found = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Tells whether rows holds past keywords or result names, so a tap either fills the box or
     * opens a user page.
     */
    private boolean showingHistory = false;
    private EditText searchEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        findViewById(R.id.search_cancel).setOnClickListener(v -> finish());
        titleText = (TextView) findViewById(R.id.search_list_title);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only records the state; no request is made from the watcher.
                keyword = s.toString().trim();
                searched = false;
            }
        });
        ListView listView = (ListView) findViewById(R.id.search_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (showingHistory) {
                // Setting the text triggers the watcher, so the chosen past keyword becomes the
                // new keyword.
                searchEdit.setText(rows.get(position));
            } else {
                JSONObject params = new JSONObject();
                CommonUtils.put(params, "userId", CommonUtils.V(found.get(position), "id"));
                CommonUtils.redirectTo(this, UserPageActivity.class, params);
            }
        });
        showHistory();
        historyShown = true;
        poll = new SearchPollRunnable(this);
        // The first check runs after pollInterval, which is 500 ms unless it is changed.
        handler.postDelayed(poll, pollInterval);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending poll so it stops once the activity is gone.
        handler.removeCallbacks(poll);
        super.onDestroy();
    }

    /** Searches users whose name holds the keyword, and keeps the keyword in the history. */
    final void search() {
        // Captured now because keyword keeps changing while the request is in flight.
        final String word = keyword;
        saveHistory(word);
        UserApiClient.httpHandler(this).getData(ApiPaths.searchUsersPath(word), new LinkedHashMap<String, String>(), response -> {
            // Drops a reply when the box has changed since the request, so a slow old reply cannot
            // overwrite newer results.
            if (!word.equals(keyword)) {
                return;
            }
            JSONArray users = CommonUtils.AV(response, "data");
            showingHistory = false;
            found.clear();
            rows.clear();
            // The server's list is filtered again with a case-insensitive contains check, and
            // users whose nick_name lacks the word are left out.
            String lower = word.toLowerCase();
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = CommonUtils.OV(users, i);
                if (CommonUtils.V(user, "nick_name").toLowerCase().contains(lower)) {
                    found.add(user);
                    rows.add(CommonUtils.V(user, "nick_name"));
                }
            }
            // The title switches to a no-result message when nothing matched.
            titleText.setText(found.isEmpty() ? "没有找到相关用户" : "用户");
            adapter.notifyDataSetChanged();
        }, response -> CommonUtils.showCenterToast(this, "网络错误"));
    }

    final void showHistory() {
        showingHistory = true;
        rows.clear();
        // A missing entry gives "", which splits into one empty piece; the length check skips it.
        String saved = getSharedPreferences(HISTORY, MODE_PRIVATE).getString(HISTORY, "");
        for (String word : saved.split("\n")) {
            if (word.length() > 0) {
                rows.add(word);
            }
        }
        titleText.setText("搜索历史");
        adapter.notifyDataSetChanged();
    }

    private void saveHistory(String word) {
        SharedPreferences preferences = getSharedPreferences(HISTORY, MODE_PRIVATE);
        // The new keyword goes first, followed by up to nine older ones with any repeat of it
        // removed. For example, saving b over "a\nb\nc" stores "b\na\nc".
        StringBuilder kept = new StringBuilder(word);
        int count = 1;
        for (String old : preferences.getString(HISTORY, "").split("\n")) {
            // count starts at 1 for the new keyword, so the list stops at ten entries in total.
            if (old.length() > 0 && !old.equals(word) && count < 10) {
                kept.append('\n').append(old);
                count++;
            }
        }
        // apply writes to disk in the background; the next getString already sees the new value.
        preferences.edit().putString(HISTORY, kept.toString()).apply();
    }
}
