package com.qualeza.dunkshoe.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.personal.JsonListAdapter;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.LoadingHud;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A shoe's release (extra shoeId): its picture, date, price and text, the products that sell it
 * (each opens its page), a release notice to set, and its news below (each opens the article).
 */
public class ShoeDetailActivity extends AppCompatActivity {

    LoadingHud progressHud;
    JSONObject shoe = new JSONObject();
    JSONArray relatedNews = new JSONArray();
    String isNotice = "";
    BaseAdapter newsAdapter;
    String shareTitle;
    String title;
    String imageThumb;
    String variationUrl;
    private ShoeDetailHolder holder;

    /** The shoe's views in the list's header. */
    static class ShoeDetailHolder {
        Context context;
        ImageView image;
        TextView name;
        TextView info;
        TextView content;
        TextView notice;
        LinearLayout products;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoe_detail);
        String shoeId = getIntent().getStringExtra("shoeId");
        findViewById(R.id.shoe_detail_back).setOnClickListener(new ShoeDetailBackListener(this));
        ListView listView = (ListView) findViewById(R.id.shoe_detail_list);
        View header = LayoutInflater.from(this).inflate(R.layout.shoe_detail_header, listView, false);
        holder = new ShoeDetailHolder();
        holder.context = this;
        holder.image = (ImageView) header.findViewById(R.id.shoe_detail_image);
        holder.name = (TextView) header.findViewById(R.id.shoe_detail_name);
        holder.info = (TextView) header.findViewById(R.id.shoe_detail_info);
        holder.content = (TextView) header.findViewById(R.id.shoe_detail_content);
        holder.notice = (TextView) header.findViewById(R.id.shoe_detail_notice);
        holder.products = (LinearLayout) header.findViewById(R.id.shoe_detail_products);
        holder.notice.setOnClickListener(new ShoeNoticeClickListener(holder, shoeId));
        listView.addHeaderView(header, null, false);
        newsAdapter = new JsonListAdapter(this, "image_url", "title", "published_at", null) {
            @Override
            public int getCount() {
                return relatedNews.length();
            }

            @Override
            public JSONObject getItem(int position) {
                return relatedNews.optJSONObject(position);
            }
        };
        listView.setAdapter(newsAdapter);
        listView.setOnItemClickListener(new ShoeDetailNewsItemClickListener(this));
        progressHud = LoadingHud.show(this, "加载中");
        UserApiClient.httpHandler(this).getData(ApiPaths.shoePath(shoeId), null,
                new ShoeDetailDataListener(this), new ShoeDetailDismissCallback(this));
    }

    /**
     * The shoe's fields and one tile a product that sells it.
     */
    void bindShoeData() {
        CommonUtils.loadImage(holder.image, CommonUtils.V(shoe, "image_url"));
        holder.name.setText(CommonUtils.V(shoe, "name"));
        holder.info.setText(CommonUtils.V(shoe, "release_date") + "  \u00A5" + CommonUtils.V(shoe, "price"));
        holder.content.setText(CommonUtils.V(shoe, "content"));
        holder.products.removeAllViews();
        JSONArray products = CommonUtils.AV(shoe, "products");
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = CommonUtils.OV(products, i);
            View tile = LayoutInflater.from(this).inflate(R.layout.ht_product_related_item, holder.products, false);
            CommonUtils.loadImage((ImageView) tile.findViewById(R.id.ht_related_image), CommonUtils.V(product, "image"));
            ((TextView) tile.findViewById(R.id.ht_related_name)).setText(CommonUtils.V(product, "name"));
            tile.setOnClickListener(new ShoeDetailProductClickListener(this, CommonUtils.V(product, "kind"), CommonUtils.V(product, "id")));
            holder.products.addView(tile);
        }
    }

    /**
     * The notice button tells whether the notice is set.
     */
    void updateViews() {
        holder.notice.setText("true".equals(isNotice) ? "已设置提醒" : "发售提醒");
    }
}
