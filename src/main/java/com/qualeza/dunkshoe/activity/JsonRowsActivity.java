package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.qualeza.dunkshoe.activity.personal.JsonListAdapter;
import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.CustomListView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * A list screen of the shops, worth-buy, second-hand market and lottery pages: its rows stand in
 * a field of the screen (reached through rows() and setRows()), a CustomListView shows them
 * through the named fields, and appendNextPage adds the page after the shown ones.
 */
abstract class JsonRowsActivity extends Activity {
    JsonListAdapter adapter;
    CustomListView listView;
    EditText searchInput;
    int page = 1;

    abstract JSONArray rows();

    abstract void setRows(JSONArray rows);

    /** Shows the rows in the list: one row each with the named fields (null: none). */
    final void bindList(int listId, String imageField, String titleField, String subtitleField, String extraField) {
        listView = (CustomListView) findViewById(listId);
        adapter = new JsonListAdapter(this, imageField, titleField, subtitleField, extraField) {
            @Override
            public int getCount() {
                return rows() == null ? 0 : rows().length();
            }

            @Override
            public JSONObject getItem(int position) {
                return rows().optJSONObject(position);
            }

            @Override
            protected String subtitle(JSONObject row) {
                return rowSubtitle(row, super.subtitle(row));
            }
        };
        listView.setAdapter(adapter);
    }

    /** A row's subtitle: the named field's value, unless a screen works it out otherwise. */
    String rowSubtitle(JSONObject row, String field) {
        return field;
    }

    /**
     * Asks path for the page after the shown ones and appends its rows, unless the rows were
     * loaded anew meanwhile; an empty page leaves the page count as it is. A failure ends the
     * load-more, or goes to failure when given.
     */
    final void appendNextPage(String path, LinkedHashMap<String, String> params, ApiClient.ResponseCallback failure) {
        JSONArray shown = rows();
        params.put("page", String.valueOf(page + 1));
        UserApiClient.httpHandler(this).getData(path, params, response -> {
            JSONArray more = CommonUtils.AV(response, "data");
            if (more.length() > 0 && rows() == shown) {
                page++;
                setRows(CommonUtils.concatArray(shown, more));
                adapter.notifyDataSetChanged();
            }
            listView.onLoadMoreComplete();
        }, failure != null ? failure : error -> listView.onLoadMoreComplete());
    }

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }
}
