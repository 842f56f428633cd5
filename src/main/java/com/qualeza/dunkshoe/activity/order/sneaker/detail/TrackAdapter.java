/*
 * Binds order tracking entries into a vertical timeline whose rows use one of three layouts: a
 * plain status, a status with a button that opens express_url in a web view, or a defect entry
 * with images and accept or reject buttons. The constructor registers the three view types with a
 * multi-type delegate. convert first draws the shared time text and the timeline connectors, then
 * fills in the part specific to each type. Defect decisions are passed out through a single
 * DefectListener that the owner sets with setOnDefectListener.
 */
package com.qualeza.dunkshoe.activity.order.sneaker.detail;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.ImagesShowActivity;
import com.qualeza.dunkshoe.activity.WebViewShowActivity;
import com.qualeza.model.order.sneaker.TrackBean;

import java.util.ArrayList;
import java.util.List;

public class TrackAdapter extends BaseQuickAdapter<TrackBean, BaseViewHolder> {
    private DefectListener defectListener;

    public TrackAdapter(List<TrackBean> data) {
        super(data);
        // View types 0, 1 and 2 map to the track, express and defect layouts, and convert switches
        // on these same numbers.
        setMultiTypeDelegate(new TrackMultiTypeDelegate(this));
        getMultiTypeDelegate().registerItemType(0, R.layout.item_order_track)
                .registerItemType(1, R.layout.item_order_express)
                .registerItemType(2, R.layout.item_order_defect);
    }

    @Override
    protected void convert(BaseViewHolder orderTrackViewHolder, TrackBean trackBean) {
        SpannableString spannableString = new SpannableString(trackBean.md + "\n" + trackBean.hm);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(10, true);
        // Everything from index 5 to the end, including the line break and trackBean.hm, is drawn
        // at 10dp, while the first five characters of trackBean.md keep the layout's text size.
        spannableString.setSpan(sizeSpan, 5, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        orderTrackViewHolder.setText(R.id.item_order_track_text_time, spannableString);
        // Every branch sets all three views because row holders are recycled. The first row hides
        // the upper connector and gets the marked dot, and the last row hides the lower connector.
        // With a single entry, position 0 takes the first branch, so its lower connector stays
        // visible.
        if (orderTrackViewHolder.getLayoutPosition() == 0) {
            orderTrackViewHolder.getView(R.id.item_order_track_view_top).setVisibility(View.INVISIBLE);
            orderTrackViewHolder.getView(R.id.item_order_track_view_bottom).setVisibility(View.VISIBLE);
            orderTrackViewHolder.getView(R.id.item_order_track_view_dot).setBackgroundResource(R.drawable.shape_track_dot_mark);
        } else if (orderTrackViewHolder.getLayoutPosition() == mData.size() - 1) {
            orderTrackViewHolder.getView(R.id.item_order_track_view_top).setVisibility(View.VISIBLE);
            orderTrackViewHolder.getView(R.id.item_order_track_view_bottom).setVisibility(View.INVISIBLE);
            orderTrackViewHolder.getView(R.id.item_order_track_view_dot).setBackgroundResource(R.drawable.shape_track_dot_normal);
        } else {
            orderTrackViewHolder.getView(R.id.item_order_track_view_top).setVisibility(View.VISIBLE);
            orderTrackViewHolder.getView(R.id.item_order_track_view_bottom).setVisibility(View.VISIBLE);
            orderTrackViewHolder.getView(R.id.item_order_track_view_dot).setBackgroundResource(R.drawable.shape_track_dot_normal);
        }
        switch (orderTrackViewHolder.getItemViewType()) {
            case 0: {
                TextView textState = orderTrackViewHolder.getView(R.id.item_order_track_text_state);
                // Only the row at position 0 is shown as selected, so its state text can be styled
                // apart from the rest.
                textState.setSelected((orderTrackViewHolder.getLayoutPosition() == 0));
                textState.setText(trackBean.text);
            }
            break;
            case 1: {
                TextView textState = orderTrackViewHolder.getView(R.id.item_order_express_text_state);
                textState.setSelected((orderTrackViewHolder.getLayoutPosition() == 0));
                textState.setText(trackBean.text);
                // The listener is set again on each bind, so it reads the express_url of the entry
                // currently shown in this row.
                orderTrackViewHolder.getView(R.id.item_order_express_btn).setOnClickListener((View v) -> {
                    Intent intent = new Intent(mContext, WebViewShowActivity.class);
                    intent.putExtra("title", "查看物流");
                    intent.putExtra("url", trackBean.express_url);
                    mContext.startActivity(intent);
                });
            }
            break;
            case 2: {
                TextView textState = orderTrackViewHolder.getView(R.id.item_order_defect_text_state);
                textState.setSelected((orderTrackViewHolder.getLayoutPosition() == 0));
                textState.setText(trackBean.text + "\n" + trackBean.confirm_content);
                RecyclerView recyclerView = orderTrackViewHolder.getView(R.id.item_order_defect_recycler);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                // The layout manager is rebuilt on each bind and lays the row's images out
                // horizontally.
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                // Each defect row has its own image adapter. Tapping an image opens the viewer with
                // the row's images and the tapped index.
                PickImageAdapter imageAdapter = new PickImageAdapter(null);
                imageAdapter.openLoadAnimation();
                imageAdapter.setOnItemClickListener((adapter, view, position) -> {
                    Intent intent = new Intent(mContext, ImagesShowActivity.class);
                    intent.putExtra("position", position);
                    // The intent extra needs an ArrayList, so the adapter's list is copied into
                    // one.
                    intent.putStringArrayListExtra("images", new ArrayList<>(imageAdapter.getData()));
                    mContext.startActivity(intent);
                });
                recyclerView.setAdapter(imageAdapter);
                imageAdapter.setNewData(trackBean.confirm_images);
                // An empty confirm_result means no decision has been made yet, so the accept and
                // reject buttons are shown and the result line is cleared; otherwise the buttons
                // are hidden and the result text is shown.
                if (TextUtils.isEmpty(trackBean.confirm_result)) {
                    orderTrackViewHolder.getView(R.id.item_order_defect_layout_btn).setVisibility(View.VISIBLE);
                    orderTrackViewHolder.setText(R.id.item_order_defect_text_schedule, "");
                    // Not accepting reports 2 and accepting reports 1; taps do nothing while no
                    // listener is set.
                    orderTrackViewHolder.getView(R.id.item_order_defect_not_accepted).setOnClickListener(v -> {
                        if (null != defectListener) {
                            defectListener.onDefect(2);
                        }
                    });
                    orderTrackViewHolder.getView(R.id.item_order_defect_accept).setOnClickListener(v -> {
                        if (null != defectListener) {
                            defectListener.onDefect(1);
                        }
                    });
                } else {
                    orderTrackViewHolder.getView(R.id.item_order_defect_layout_btn).setVisibility(View.GONE);
                    orderTrackViewHolder.setText(R.id.item_order_defect_text_schedule, trackBean.confirm_result);
                }
            }
            break;
        }
    }

    /**
     * Only one listener is kept: a later call replaces it, and passing null makes the defect
     * buttons do nothing.
     */
    public void setOnDefectListener(DefectListener defectListener) {
        this.defectListener = defectListener;
    }

    /**
     * Receives 1 for accept or 2 for not accepted from a defect row.
     */
    public interface DefectListener {
        void onDefect(int result);
    }
}
