package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.personal.JsonListAdapter;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.LoadingHud;

import java.util.LinkedHashMap;

/**
 * The second-hand market's shoe search (GET shoe_skus/search): the search button searches the
 * typed name, the clear button (shown while there is text) empties the box, and a tapped shoe
 * opens its page.
 */
public class SIndexSearchActivity extends Activity {
    EditText searchInput;
    View clearButton;
    LoadingHud progressHud;
    private JsonListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sindex_search);
        findViewById(R.id.sindex_search_back).setOnClickListener(new SIndexSearchBackListener(this));
        searchInput = (EditText) findViewById(R.id.sindex_search_input);
        searchInput.addTextChangedListener(new SIndexSearchTextWatcher(this));
        clearButton = findViewById(R.id.sindex_search_clear);
        clearButton.setOnClickListener(new SIndexSearchClearClickListener(this));
        findViewById(R.id.sindex_search_button).setOnClickListener(new SIndexSearchClickListener(this));
        ListView listView = (ListView) findViewById(R.id.sindex_search_list);
        adapter = new JsonListAdapter(this, "image_url", "name", "brand_name", "lowest_price");
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, SIndexProductShowActivity.class);
            intent.putExtra("skuId", CommonUtils.V(adapter.getItem(position), "id"));
            startActivity(intent);
        });
    }

    /** Searches the typed name and lists the shoes found. */
    final void handleSearchClick() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("keyword", searchInput.getText().toString().trim());
        progressHud = LoadingHud.show(this, "搜索中");
        UserApiClient.httpHandler(this).getData(ApiPaths.sIndexSearchPath(), params, response -> {
            progressHud.dismiss();
            adapter.setRows(CommonUtils.AV(response, "data"), false);
        }, new SIndexSearchErrorHandler(this));
    }
}
