/*
 * Holds the news as one JSONArray that initDatas replaces and appendDatas extends, refreshing the
 * list after each change. Each position gets one of two view types, and getView inflates the big
 * or the thumbnail layout by that type. ListView only recycles rows of the same type, so a
 * recycled row arrives with the layout its type needs. Switching onlyThumbList changes the type of
 * every big item, which is why its setter refreshes as well.
 */
package com.qualeza.dunkshoe.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rows of news items (JSON objects with title, image_url, published_at and comment_count). An
 * item with big_image true gets a full-width picture, unless the list shows thumbnails only.
 */
public class NewsListAdapter extends BaseAdapter {
    /**
     * Type values must stay below getViewTypeCount, which returns 2.
     */
    private static final int TYPE_THUMB = 0;
    private static final int TYPE_BIG = 1;

    private final Context context;
    /**
     * Starts empty rather than null so getCount and getLastItem work before any load.
     */
    private JSONArray datas = new JSONArray();
    private boolean onlyThumbList = false;

    public NewsListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces all rows.
     */
    public void initDatas(JSONArray news) {
        // A null array resets to empty; a non-null one is kept as is, not copied.
        datas = news == null ? new JSONArray() : news;
        notifyDataSetChanged();
    }

    /**
     * Adds rows after the last one.
     */
    public void appendDatas(JSONArray news) {
        datas = CommonUtils.concatArray(datas, news);
        notifyDataSetChanged();
    }

    public JSONArray getDatas() {
        return datas;
    }

    /**
     * The last row's item, or null when the list is empty.
     */
    public JSONObject getLastItem() {
        // Guards the length-minus-one index for an empty list.
        if (datas.length() == 0) {
            return null;
        }
        return datas.optJSONObject(datas.length() - 1);
    }

    public void setOnlyThumbList(boolean onlyThumbList) {
        this.onlyThumbList = onlyThumbList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Object getItem(int position) {
        return datas.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        JSONObject item = datas.optJSONObject(position);
        // An item with big_image true is TYPE_BIG in a normal list but TYPE_THUMB once
        // onlyThumbList is set; a missing or false big_image gives TYPE_THUMB.
        if (!onlyThumbList && item != null && item.optBoolean("big_image")) {
            return TYPE_BIG;
        }
        return TYPE_THUMB;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The layout is chosen only for new rows; recycled ones already match this position's
            // type.
            int layout = getItemViewType(position) == TYPE_BIG
                    ? R.layout.news_list_big_item : R.layout.news_list_item;
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.news_item_title);
            holder.image = (ImageView) convertView.findViewById(R.id.news_item_image);
            holder.time = (TextView) convertView.findViewById(R.id.news_item_time);
            holder.comments = (TextView) convertView.findViewById(R.id.news_item_comments);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All four views are set on every call, so each call overwrites what the recycled row
        // showed before.
        JSONObject item = datas.optJSONObject(position);
        holder.title.setText(CommonUtils.V(item, "title"));
        holder.time.setText(CommonUtils.V(item, "published_at"));
        holder.comments.setText(CommonUtils.V(item, "comment_count"));
        CommonUtils.loadImage(holder.image, CommonUtils.V(item, "image_url"));
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        ImageView image;
        TextView time;
        TextView comments;
    }
}
