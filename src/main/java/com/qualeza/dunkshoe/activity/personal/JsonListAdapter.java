package com.qualeza.dunkshoe.activity.personal;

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
 * List adapter of the personal screens: one personal_list_item row (image, title, subtitle,
 * extra) per JSON row; subclasses say which fields fill it.
 */
public abstract class JsonListAdapter extends BaseAdapter {
    private final Context context;
    public JSONArray rows = new JSONArray();

    public JsonListAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows on a reload, or appends them when more is true. */
    public void setRows(JSONArray more, boolean append) {
        rows = append ? CommonUtils.concatArray(rows, more) : (more == null ? new JSONArray() : more);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.length();
    }

    @Override
    public JSONObject getItem(int position) {
        return rows.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.personal_list_item, parent, false);
        }
        JSONObject row = getItem(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.personal_item_image);
        String imageUrl = image(row);
        image.setVisibility(imageUrl == null ? View.GONE : View.VISIBLE);
        if (imageUrl != null) {
            CommonUtils.loadImage(image, imageUrl);
        }
        ((TextView) convertView.findViewById(R.id.personal_item_title)).setText(title(row));
        ((TextView) convertView.findViewById(R.id.personal_item_subtitle)).setText(subtitle(row));
        ((TextView) convertView.findViewById(R.id.personal_item_extra)).setText(extra(row));
        return convertView;
    }

    /** The picture's url, or null for rows without one. */
    protected String image(JSONObject row) {
        return null;
    }

    protected abstract String title(JSONObject row);

    protected String subtitle(JSONObject row) {
        return "";
    }

    protected String extra(JSONObject row) {
        return "";
    }
}
