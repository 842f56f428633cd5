/*
 * Opens NewsShowActivity for a clicked hot-news row. The item's id, share fields, URL and comment
 * count go in as extras, with newsKind set to News.
 */
package com.qualeza.dunkshoe.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qualeza.dunkshoe.activity.NewsShowActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final HotNewsFragment hotNewsFragment;

    NewsItemClickListener(HotNewsFragment hotNewsFragment) {
        this.hotNewsFragment = hotNewsFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions include header rows, so one is subtracted and position 1 maps to
        // adapter item 0. The all-news list subtracts two because it also adds its banner and tab
        // header.
        JSONObject item = (JSONObject) hotNewsFragment.adapter.getItem(position - 1);
        Intent intent = new Intent(hotNewsFragment.getActivity(), NewsShowActivity.class);
        intent.putExtra("newsId", CommonUtils.V(item, "id"));
        intent.putExtra("shareTitle", CommonUtils.V(item, "share_title"));
        intent.putExtra("shareContent", CommonUtils.V(item, "share_content"));
        intent.putExtra("shareImageUrl", CommonUtils.V(item, "share_image"));
        intent.putExtra("shareUrl", CommonUtils.V(item, "share_url"));
        intent.putExtra("newsUrl", CommonUtils.V(item, "url"));
        intent.putExtra("newsKind", "News");
        intent.putExtra("commentCount", CommonUtils.V(item, "comment_count"));
        hotNewsFragment.getActivity().startActivity(intent);
    }
}
