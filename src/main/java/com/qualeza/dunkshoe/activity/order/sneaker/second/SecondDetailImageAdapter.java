/*
 * Binds image URLs to grid cells. Each image is loaded through Glide, center-cropped with rounded
 * corners and a default placeholder, and its view is capped to a square half the usable width.
 */
package com.qualeza.dunkshoe.activity.order.sneaker.second;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.glide.GlideImageLoader;
import com.qualeza.dunkshoe.glide.RoundTransform;

/**
 * 详情页的图片列表
 */
public class SecondDetailImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int itemWidth;

    public SecondDetailImageAdapter(Context context) {
        super(R.layout.item_second_detail, null);

        // Two columns after taking 40 off the window width: a width of 1080 gives (1080 - 40) / 2
        // = 520.
        this.itemWidth = (CommonUtils.winWidth(context) - 40) / 2;
    }

    @Override
    protected void convert(BaseViewHolder holder, String url) {
        ImageView view = holder.getView(R.id.item_second_detail_image);
        // The same cap on both sides keeps each image at most a square of itemWidth.
        view.setMaxWidth(itemWidth);
        view.setMaxHeight(itemWidth);

        GlideImageLoader.with(mContext).load(url)
                .centerCrop()
                .transform(new RoundTransform(10, 0))
                .placeholder(R.drawable.image_default_bg)
                .into(view);
    }
}
