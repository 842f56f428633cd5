package com.qualeza.dunkshoe.activity.personal;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.CustomListView;
import com.qualeza.dunkshoe.view.DefaultLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * A personal list screen: the rows of one path, a page at a time, each page after the last row
 * held (separate_id), with the filters in params.
 */
public abstract class PersonalListActivity extends AppCompatActivity {
    CustomListView listView;
    DefaultLayout stateLayout;
    JsonListAdapter adapter;
    final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    /** The key of a page's rows in an answer. */
    String key = "data";
    /** What a failed later page shows (null: nothing). */
    ApiClient.ResponseCallback moreFailure;
    /** Counts the first-page loads: a page asked for before the last one is dropped. */
    int loads;

    /** The path the rows come from. */
    abstract String path();

    /** Shows the layout (its back, title and list views) with the adapter over the list. */
    void setup(int layout, String title, View.OnClickListener back, JsonListAdapter adapter) {
        setContentView(layout);
        findViewById(R.id.personal_list_back).setOnClickListener(back);
        ((TextView) findViewById(R.id.personal_list_title)).setText(title);
        listView = (CustomListView) findViewById(R.id.personal_paged_list);
        this.adapter = adapter;
        listView.setAdapter(adapter);
        stateLayout = (DefaultLayout) findViewById(R.id.default_layout);
        stateLayout.setBindView(listView);
    }

    /** Loads the first page; when it has rows, the list pages on through more. */
    void load(CustomListView.LoadMoreListener more, ApiClient.ResponseCallback failure) {
        stateLayout.showLoading();
        int asked = ++loads;
        UserApiClient.httpHandler(this).getData(path(), params, (JSONObject response) -> {
            if (asked != loads) {
                return;
            }
            adapter.setRows(CommonUtils.AV(response, key), false);
            if (adapter.getCount() == 0) {
                stateLayout.showEmpty();
            } else {
                stateLayout.hideLoading();
                listView.setOnLoadListener(more);
            }
        }, failure);
    }

    void loadMore() {
        LinkedHashMap<String, String> page = new LinkedHashMap<>(params);
        page.put("separate_id", CommonUtils.V(adapter.getItem(adapter.getCount() - 1), "id"));
        int asked = loads;
        UserApiClient.httpHandler(this).getData(path(), page, (JSONObject response) -> {
            JSONArray rows = CommonUtils.AV(response, key);
            // An empty page, or one of an older load, changes nothing; the list leaves its
            // loading state either way.
            if (rows.length() > 0 && asked == loads) {
                onPage(rows);
            }
            listView.onLoadMoreComplete();
        }, moreFailure);
    }

    /** Appends a later page's rows. */
    void onPage(JSONArray rows) {
        adapter.setRows(rows, true);
    }
}
