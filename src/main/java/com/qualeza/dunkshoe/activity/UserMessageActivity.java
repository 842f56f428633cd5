/*
 * Fetches the signed-in user's messages once in onCreate and turns each message into one display
 * string in rows, the list behind the ArrayAdapter. After rebuilding rows it notifies the adapter
 * and shows the empty text only when no messages came back. A failed request shows a toast and
 * leaves the list as it was.
 */
package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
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
import java.util.List;

/**
 * The signed-in user's messages (GET my/v3_messages): sender and text, newest first.
 */
public class UserMessageActivity extends Activity {
    private ListView listView;
    private TextView emptyText;
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_message);
        findViewById(R.id.user_message_back).setOnClickListener(v -> finish());
        listView = (ListView) findViewById(R.id.user_message_list);
        emptyText = (TextView) findViewById(R.id.user_message_empty);
        // The adapter wraps rows directly, so changes to rows show after notifyDataSetChanged.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        loadMessages();
    }

    private void loadMessages() {
        UserApiClient.httpHandler(this).getData(ApiPaths.myMessagePath(), new LinkedHashMap<String, String>(), response -> {
            JSONArray data = CommonUtils.AV(response, "data");
            rows.clear();
            for (int i = 0; i < data.length(); i++) {
                JSONObject message = CommonUtils.OV(data, i);
                String sender = CommonUtils.V(CommonUtils.OV(message, "sender"), "nick_name");
                // With sender nick_name Sam and content hello, the row reads Sam：hello. An empty
                // nick_name leaves just the content.
                rows.add((sender.length() > 0 ? sender + "：" : "") + CommonUtils.V(message, "content"));
            }
            adapter.notifyDataSetChanged();
            emptyText.setVisibility(rows.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
        }, response -> CommonUtils.showCenterToast(this, "网络错误"));
    }
}
