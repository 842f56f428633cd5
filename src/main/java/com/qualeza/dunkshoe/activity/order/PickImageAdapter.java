/*
 * Fills a list with one item_add_pick_image row per image string. BaseQuickAdapter calls convert
 * for each row, which loads the string through GlideImageLoader into the row's image view with a
 * default placeholder, a centre crop and a RoundTransform(10, 0).
 */
package com.qualeza.dunkshoe.activity.order;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.glide.GlideImageLoader;
import com.qualeza.dunkshoe.glide.RoundTransform;

import java.util.List;

public class PickImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PickImageAdapter(List<String> data) {
        super(R.layout.item_add_pick_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.item_add_pick_image);
        GlideImageLoader.with(mContext)
                .load(item)
                .placeholder(R.drawable.image_default_bg)
                .centerCrop()
                .transform(new RoundTransform(10, 0))
                .into(imageView);
    }
}
