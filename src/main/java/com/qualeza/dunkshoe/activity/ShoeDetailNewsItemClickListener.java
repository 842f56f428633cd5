/*
 * Opens NewsShowActivity for a tapped related-news row in ShoeDetailActivity. It copies the item's
 * id, URLs, share text, image and comment count into intent extras.
 */
package com.qualeza.dunkshoe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class ShoeDetailNewsItemClickListener implements AdapterView.OnItemClickListener {
    final ShoeDetailActivity activity;

    ShoeDetailNewsItemClickListener(ShoeDetailActivity shoeDetailActivity) {
        this.activity = shoeDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent showIntent = new Intent(activity, NewsShowActivity.class);
        // Rows are offset by one: position 1 maps to relatedNews index 0, so the row at position 0
        // has no matching entry.
        JSONObject newsItem = CommonUtils.OV(activity.relatedNews, position - 1);
        showIntent.putExtra("newsId",
                CommonUtils.V(newsItem, "id"));
        showIntent.putExtra("shareTitle",
                CommonUtils.V(newsItem, "share_title"));
        showIntent.putExtra("shareUrl",
                CommonUtils.V(newsItem, "share_url"));
        showIntent.putExtra("newsUrl",
                CommonUtils.V(newsItem, "url"));
        showIntent.putExtra("shareContent",
                CommonUtils.V(newsItem, "share_content"));
        // The share image extra comes from the item's plain image field.
        showIntent.putExtra("shareImageUrl",
                CommonUtils.V(newsItem, "image"));
        // The kind extra is always set to "news", whatever the item contains.
        showIntent.putExtra("newsKind", "news");
        showIntent.putExtra("commentCount",
                CommonUtils.V(newsItem, "comments"));
        activity.startActivity(showIntent);
    }
}
