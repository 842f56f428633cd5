/*
 * Shows the mall categories in one grid that mixes group titles and categories. loadCategories
 * flattens the answer's groups into one list, each group giving a title row followed by its
 * sub-categories, and hands that list to CategoryListAdapter. A span-size lookup gives each
 * position its width in the three-column GridLayoutManager. A tap on a category opens
 * CategoryShowActivity, a tap on a title does nothing, and a failed request shows an alert with
 * the answer's "error" text.
 */
package com.qualeza.dunkshoe.activity.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.CategoryShowActivity;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * All mall categories in groups: a group title over a three-column grid of its categories. A
 * category opens its products.
 */
public class CategoryActvity extends AppCompatActivity {

    CategoryListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        findViewById(R.id.category_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.category_recycler);
        // Three columns; the lookup gives each position its span count out of these 3.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new CategorySpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CategoryListAdapter(new ArrayList<>());
        // The position indexes the flattened list, so titles count too. With one group of two
        // categories, position 0 is the title and positions 1 and 2 are the categories.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            JSONObject category = adapter.getItem(position);
            if (CommonUtils.IV(category, "type") == 0) {
                Intent intent = new Intent(this, CategoryShowActivity.class);
                // The category travels as one string "id:name", so id 7 and name Shoes give
                // "7:Shoes".
                intent.putExtra("selectedCategory", CommonUtils.V(category, "id") + ":" + CommonUtils.V(category, "name"));
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        loadCategories();
    }

    private void loadCategories() {
        UserApiClient.httpHandler(this).getData(ApiPaths.productsClassifyPath(), null, response -> {
            // Each group becomes a title row (type 1) followed by its sub-categories (type 0).
            JSONArray groups = CommonUtils.AV(response, "category_data");
            List<JSONObject> items = new ArrayList<>();
            for (int i = 0; i < groups.length(); i++) {
                JSONObject group = CommonUtils.OV(groups, i);
                JSONObject title = new JSONObject();
                CommonUtils.put(title, "type", 1);
                CommonUtils.put(title, "name", CommonUtils.V(group, "name"));
                items.add(title);
                JSONArray subCategories = CommonUtils.AV(group, "sub_categories");
                for (int j = 0; j < subCategories.length(); j++) {
                    JSONObject sub = CommonUtils.OV(subCategories, j);
                    // Each sub-category row is marked type 0. The adapter and the click handler
                    // both test this value to tell a category from a title.
                    CommonUtils.put(sub, "type", 0);
                    items.add(sub);
                }
            }
            adapter.setNewData(items);
        }, error -> CommonUtils.alert(this, CommonUtils.V(error, "error")));
    }
}
