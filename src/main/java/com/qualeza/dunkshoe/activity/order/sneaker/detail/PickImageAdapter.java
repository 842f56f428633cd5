/*
 * Binds a list of image URLs to small image items. Glide loads each image into a centre-cropped,
 * rounded ImageView and shows a default background while loading.
 */
package com.qualeza.dunkshoe.activity.order.sneaker.detail;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.glide.GlideImageLoader;
import com.qualeza.dunkshoe.glide.RoundTransform;

import java.util.List;

public class PickImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The list may start as null; TrackAdapter creates it that way and fills it later with
     * setNewData.
     */
    public PickImageAdapter(List<String> data) {
        super(R.layout.item_add_pick_image, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        ImageView imageView = holder.getView(R.id.item_add_pick_image);
        GlideImageLoader.with(mContext)
                .load(s)
                .placeholder(R.drawable.image_default_bg)
                .centerCrop()
                .transform(new RoundTransform(10, 0))
                .into(imageView);
    }
}
