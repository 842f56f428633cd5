package com.qualeza.dunkshoe.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.CustomListView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The products under one tag (extra tag), paged as the list reaches its end; an overseas product
 * opens its own page.
 */
public class ProductTagActivity extends AppCompatActivity {

    ArrayAdapter<JSONObject> adapter;
    CustomListView listView;
    private final ArrayList<JSONObject> products = new ArrayList<>();
    private String tag;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_tag);
        tag = getIntent().getStringExtra("tag");
        TextView back = (TextView) findViewById(R.id.product_tag_back);
        back.setText("〈 " + tag);
        back.setOnClickListener(new ProductTagBackClickListener(this));
        listView = (CustomListView) findViewById(R.id.product_tag_list);
        adapter = new ArrayAdapter<JSONObject>(this, R.layout.product_tag_item, R.id.product_tag_name, products) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                JSONObject product = products.get(position);
                ((TextView) row.findViewById(R.id.product_tag_name)).setText(CommonUtils.V(product, "name"));
                ((TextView) row.findViewById(R.id.product_tag_price)).setText("\u00A5" + CommonUtils.V(product, "sale_price"));
                CommonUtils.loadImage((ImageView) row.findViewById(R.id.product_tag_image), CommonUtils.V(product, "image"));
                row.setOnClickListener(new ProductTagItemClickListener(ProductTagActivity.this, product));
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnLoadListener(() -> {
            page++;
            UserApiClient.httpHandler(this).getData(ApiPaths.productsByTagPath(), params(), new ProductTagLoadCallback2(this),
                    new ProductTagLoadCompleteCallback(this));
        });
        UserApiClient.httpHandler(this).getData(ApiPaths.productsByTagPath(), params(), response -> {
            appendProducts(CommonUtils.AV(response, "products"), true);
            adapter.notifyDataSetChanged();
        }, new ProductTagLoadCompleteCallback(this));
    }

    private LinkedHashMap params() {
        LinkedHashMap params = new LinkedHashMap();
        params.put("tag", tag);
        params.put("page", String.valueOf(page));
        return params;
    }

    /**
     * A first page (fresh) replaces the list; later pages are added.
     */
    void appendProducts(JSONArray more, boolean fresh) {
        if (fresh) {
            products.clear();
        }
        for (int i = 0; i < more.length(); i++) {
            products.add(CommonUtils.OV(more, i));
        }
    }
}
