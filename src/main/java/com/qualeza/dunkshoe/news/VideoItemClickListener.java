/*
 * Click handler built for one video item; it opens NewsShowActivity with that item's id, share
 * fields, URL and comment count.
 */
package com.qualeza.dunkshoe.news;

import android.content.Intent;
import android.view.View;

import com.qualeza.dunkshoe.activity.NewsShowActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class VideoItemClickListener implements View.OnClickListener {
    final VideoFragment videoFragment;
    final JSONObject item;

    VideoItemClickListener(VideoFragment videoFragment, JSONObject item) {
        this.videoFragment = videoFragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(videoFragment.getActivity(), NewsShowActivity.class);
        intent.putExtra("newsId", CommonUtils.V(item, "id"));
        intent.putExtra("shareTitle", CommonUtils.V(item, "share_title"));
        intent.putExtra("shareContent", CommonUtils.V(item, "share_content"));
        intent.putExtra("shareImageUrl", CommonUtils.V(item, "share_image"));
        intent.putExtra("shareUrl", CommonUtils.V(item, "share_url"));
        intent.putExtra("newsUrl", CommonUtils.V(item, "url"));
        // Video marks the kind here, where the news lists send News; the other extras use the same
        // keys as theirs.
        intent.putExtra("newsKind", "Video");
        intent.putExtra("commentCount", CommonUtils.V(item, "comment_count"));
        // Started through the fragment rather than through its activity, unlike the news list
        // listeners.
        videoFragment.startActivity(intent);
    }
}
