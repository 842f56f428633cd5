/*
 * Renders each PostBean as a row of the item_appraiser layout: a rounded cover image, a status
 * badge, a title and an optional reward line. One buckle drawable is built once in the constructor
 * and shared by every row. It is shown before the title only when the post has a non-empty q_code.
 * When the adapter leaves its RecyclerView, the drawable's callback is cleared.
 */
package com.qualeza.dunkshoe.activity.appraise.appraiser;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.dunkshoe.DunkShoeApplication;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.glide.GlideImageLoader;
import com.qualeza.dunkshoe.glide.RoundTransform;
import com.qualeza.dunkshoe.image.DisplayUtils;
import com.qualeza.model.appraise.appraiser.PostBean;

public class AppraiserAdapter extends BaseQuickAdapter<PostBean, BaseViewHolder> {

    /**
     * Shared by all rows, so its bounds are set once here rather than per bind.
     */
    private Drawable buckleDrawable;

    public AppraiserAdapter() {
        super(R.layout.item_appraiser);
        // The drawable comes from the application instance, so no screen context is needed at
        // construction.
        Context application = DunkShoeApplication.getInstance();
        buckleDrawable = ContextCompat.getDrawable(application, R.drawable.appraise_buckle);
        // Sets a 15dp square. setCompoundDrawables draws with the bounds already set and does not
        // fall back to the intrinsic size, so without this the icon would not appear at a usable
        // size.
        buckleDrawable.setBounds(0, 0, DisplayUtils.dip2px(application, 15.0F), DisplayUtils.dip2px(application, 15.0F));
    }

    @Override
    protected void convert(BaseViewHolder helper, PostBean item) {
        ImageView imageView = helper.getView(R.id.item_appraiser_image);
        GlideImageLoader.with(mContext).load(item.image_url).placeholder(R.drawable.image_default_bg).transform(new RoundTransform(DisplayUtils.dip2px(mContext, 8.0F), 0)).into(imageView);
        TextView statusText = helper.getView(R.id.item_appraiser_text_subscript);
        statusText.setText(item.appraise_status_name);
        int colorRes;
        // Maps the status code to a badge background: 0 and 6 give orange, 2 and 8 give
        // shape_appraiser_item_bule, and 1, 3, 4, 5, 7 and any other code give black. The badge
        // text comes from appraise_status_name.
        switch (item.appraise_status) {
            case 0:
                colorRes = R.drawable.shape_appraiser_item_orange;
                break;
            case 1:
                colorRes = R.drawable.shape_appraiser_item_black;
                break;
            case 2:
                colorRes = R.drawable.shape_appraiser_item_bule;
                break;
            case 3:
            case 4:
            case 5:
            case 7:
                colorRes = R.drawable.shape_appraiser_item_black;
                break;
            case 6:
                colorRes = R.drawable.shape_appraiser_item_orange;
                break;
            case 8:
                colorRes = R.drawable.shape_appraiser_item_bule;
                break;
            default:
                colorRes = R.drawable.shape_appraiser_item_black;
        }

        statusText.setBackgroundResource(colorRes);
        TextView nameText = helper.getView(R.id.item_appraiser_text_name);
        nameText.setText(item.title);
        // Passing null for an empty q_code matters because row views are recycled and would
        // otherwise keep the buckle from an earlier row.
        nameText.setCompoundDrawables(TextUtils.isEmpty(item.q_code) ? null : buckleDrawable, null, null, null);
        TextView reward_text = (TextView) helper.getView(R.id.item_appraiser_text_reward);
        reward_text.setText(mContext.getString(R.string.appraiser_reward, item.reward_price));
        // A price of 0 or less hides the reward line with GONE, so the row takes no space for it.
        reward_text.setVisibility(item.reward_price > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The last TextView given the shared drawable is its callback, and clearing it drops that
        // reference once the list is gone.
        buckleDrawable.setCallback(null);//解除 Drawable 的回调
    }
}
