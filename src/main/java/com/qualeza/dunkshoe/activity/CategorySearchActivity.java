package com.qualeza.dunkshoe.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.qualeza.dunkshoe.R;

import java.util.LinkedHashMap;

/**
 * Searches the mall's products: the words typed in the search field are sent as the keyword,
 * and each new search starts the list again from its first page.
 */
public class CategorySearchActivity extends CategoryShowActivity {

    EditText searchEdit;
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText.setVisibility(View.GONE);
        searchEdit = (EditText) findViewById(R.id.mall_products_search);
        searchEdit.setVisibility(View.VISIBLE);
        searchEdit.requestFocus();
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                search(searchEdit.getText().toString().trim());
                return true;
            }
            return false;
        });
    }

    /**
     * Replaces the list with the first page of products matching the keyword.
     */
    void search(String words) {
        keyword = words;
        page = 0;
        noMore = false;
        loading = false;
        adapter.clear();
        adapter.notifyDataSetChanged();
        loadMore();
    }

    @Override
    protected String title() {
        return "";
    }

    /**
     * Nothing is listed before the first search.
     */
    @Override
    void loadMore() {
        if (!keyword.isEmpty()) {
            super.loadMore();
        }
    }

    @Override
    protected LinkedHashMap<String, String> filters() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("keyword", keyword);
        return params;
    }
}
