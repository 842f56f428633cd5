/*
 * Opens NewsShowActivity for a tapped news row. The row's JSON item is taken from the fragment's
 * adapter, and its id, share fields, url and comment count are passed as intent extras along with
 * the kind "News".
 */
package com.qualeza.dunkshoe.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qualeza.dunkshoe.activity.NewsShowActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class NewsItemClickListener2 implements AdapterView.OnItemClickListener {

    final NewsListFragment fragment;

    NewsItemClickListener2(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long id) {
        // The position is offset by one, so list position 1 reads adapter item 0.
        JSONObject obj = (JSONObject) this.fragment.adapter.getItem(position - 1);
        Intent intent = new Intent(this.fragment.getActivity(),
                NewsShowActivity.class);
        // Each extra is the result of CommonUtils.V on the clicked item and the named field.
        intent.putExtra("newsId", CommonUtils.V(obj, "id"));
        intent.putExtra("shareTitle",
                CommonUtils.V(obj, "share_title"));
        intent.putExtra("shareContent",
                CommonUtils.V(obj, "share_content"));
        intent.putExtra("shareImageUrl",
                CommonUtils.V(obj, "share_image"));
        intent.putExtra("shareUrl", CommonUtils.V(obj,
                "share_url"));
        intent.putExtra("newsUrl", CommonUtils.V(obj, "url"));
        intent.putExtra("newsKind", "News");
        intent.putExtra("commentCount",
                CommonUtils.V(obj, "comment_count"));
        this.fragment.getActivity().startActivity(intent);
    }
}
