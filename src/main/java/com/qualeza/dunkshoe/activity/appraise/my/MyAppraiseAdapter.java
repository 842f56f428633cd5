/*
 * Binds each MyAppraiseBean to one item_my_appraise row for a BaseQuickAdapter list: image, title,
 * time, comment count, a status label colored by status code, and a reward label whose visibility
 * follows is_appraise.
 */
package com.qualeza.dunkshoe.activity.appraise.my;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.glide.GlideImageLoader;
import com.qualeza.dunkshoe.glide.RoundTransform;
import com.qualeza.dunkshoe.image.DisplayUtils;
import com.qualeza.model.appraise.my.MyAppraiseBean;

/**
 * <br/> 我的鉴定适配器
 */
public class MyAppraiseAdapter extends BaseQuickAdapter<MyAppraiseBean, BaseViewHolder> {
    /**
     * Passes null as the initial data, so the list starts empty until data is given to the
     * adapter.
     */
    public MyAppraiseAdapter() {
        super(R.layout.item_my_appraise, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyAppraiseBean mine) {
        ImageView imageView = holder.getView(R.id.item_appraise_my_image);
        // Loads image_url into the row image, showing image_default_bg until it arrives, with a
        // RoundTransform built from dip2px of 3.0F and 0.
        GlideImageLoader.with(mContext).load(mine.image_url).placeholder(R.drawable.image_default_bg).transform(new RoundTransform(DisplayUtils.dip2px(mContext, 3.0F), 0))
                .into(imageView);
        holder.setText(R.id.item_appraise_my_text_title, mine.title);
        holder.setText(R.id.item_appraise_my_text_time, mine.published_at);
        // 设置评论数量
        holder.setText(R.id.item_appraise_my_text_comment_count, mine.comment_count);


        TextView resultTextView = holder.getView(R.id.item_appraise_my_text_result);
        resultTextView.setText(mine.appraise_status_name);
        String resultColor;
        // Codes 0 and 6 share one color, and 2 and 8 share another; any other code falls back to
        // #7D7D7D. The label text comes from appraise_status_name, not from this code.
        switch (mine.appraise_status) {
            case 0:
                resultColor = "#FF3A09";
                break;
            case 2:
                resultColor = "#2396FF";
                break;
            case 8:
                resultColor = "#2396FF";
                break;
            case 6:
                resultColor = "#FF3A09";
                break;
            default:
                resultColor = "#7D7D7D";
                break;
        }
        resultTextView.setTextColor(Color.parseColor(resultColor));

        // 是否已经鉴定过
        holder.setGone(R.id.item_appraise_my_text_reward, mine.is_appraise);
    }
}
