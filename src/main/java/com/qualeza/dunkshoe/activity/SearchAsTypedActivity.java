package com.qualeza.dunkshoe.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.function.Function;

/**
 * A search screen that searches as the user types: each change of the box sets keyword and
 * clears searched, and the screen's poller (posted on handler until the screen closes) searches
 * once per change.
 */
abstract class SearchAsTypedActivity extends JsonRowsActivity implements TextWatcher {
    final Handler handler = new Handler();
    String keyword = "";
    boolean searched = true;
    private Runnable poller;

    /** Watches the search box and starts the poller. */
    final void startPolling(int inputId, Runnable poller) {
        searchInput = (EditText) findViewById(inputId);
        searchInput.addTextChangedListener(this);
        this.poller = poller;
        handler.post(poller);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(poller);
        super.onDestroy();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        keyword = s.toString().trim();
        searched = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /** One tag per hot search word, with the listener that its tap gets. */
    final void showTags(int containerId, JSONArray tags, Function<JSONObject, View.OnClickListener> listener) {
        LinearLayout tagsView = (LinearLayout) findViewById(containerId);
        tagsView.removeAllViews();
        for (int i = 0; i < tags.length(); i++) {
            JSONObject tag = CommonUtils.OV(tags, i);
            TextView tagView = (TextView) getLayoutInflater().inflate(R.layout.shops_search_tag, tagsView, false);
            tagView.setText(CommonUtils.V(tag, "title"));
            tagView.setOnClickListener(listener.apply(tag));
            tagsView.addView(tagView);
        }
    }

    /** The search request's parameters: the keyword, and the first page unless more asks another. */
    final LinkedHashMap<String, String> keywordParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("keyword", keyword);
        params.put("page", "1");
        return params;
    }
}
