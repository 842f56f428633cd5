/*
 * Binds a list of appraisers to grid cells in a RecyclerView. setNewData replaces the whole list
 * and triggers a full redraw. onCreateViewHolder inflates a cell whose views the Holder looks up
 * once, and onBindViewHolder fills those views and sets a click handler that forwards to the
 * registered listener. getData exposes the live list, so a caller can read the appraiser at a
 * reported position.
 */
package com.qualeza.dunkshoe.activity.appraise.child;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.model.appraise.index.AppraiserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The appraisers of one appraise tab in a grid: avatar, name, role and today's count. A tap
 * reports the adapter, the row and its position to the listener.
 */
public class AppraiserChildAdapter extends RecyclerView.Adapter<AppraiserChildAdapter.Holder> {

    /**
     * Receives the adapter itself along with the view and position. One listener can therefore
     * serve several adapters and read the tapped row through getData.
     */
    public interface OnItemClickListener {
        void onItemClick(AppraiserChildAdapter adapter, View view, int position);
    }

    private final Context context;
    /**
     * Owned by the adapter and never replaced, only cleared and refilled. The list that getData
     * returns therefore stays the one the adapter draws.
     */
    private final List<AppraiserBean> data = new ArrayList<>();
    private OnItemClickListener listener;

    public AppraiserChildAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<AppraiserBean> getData() {
        return data;
    }

    /** Replaces all rows; null clears the list. */
    public void setNewData(List<AppraiserBean> appraisers) {
        data.clear();
        if (appraisers != null) {
            data.addAll(appraisers);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.home_appraiser_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AppraiserBean bean = data.get(position);
        CommonUtils.loadCircleImage(holder.avator, bean.avator_url);
        holder.name.setText(bean.nick_name);
        holder.role.setText(bean.appraiser_role);
        holder.tips.setText(bean.tips);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not captured at bind time, because rows
            // can move after binding. NO_POSITION, a row being removed or not yet laid out, is
            // ignored, as is a tap with no listener set.
            int at = holder.getAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION) {
                listener.onItemClick(this, v, at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView avator;
        final TextView name;
        final TextView role;
        final TextView tips;

        Holder(View view) {
            super(view);
            avator = (ImageView) view.findViewById(R.id.appraiser_item_avator);
            name = (TextView) view.findViewById(R.id.appraiser_item_name);
            role = (TextView) view.findViewById(R.id.appraiser_item_role);
            tips = (TextView) view.findViewById(R.id.appraiser_item_tips);
        }
    }
}
