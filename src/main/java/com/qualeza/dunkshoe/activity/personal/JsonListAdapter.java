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
 * extra) per JSON row, filled from the named fields (null: no image, or an empty text);
 * subclasses override a part that is worked out of the row.
 */
public class JsonListAdapter extends BaseAdapter {
    private final Context context;
    private final String imageField;
    private final String titleField;
    private final String subtitleField;
    private final String extraField;
    public JSONArray rows = new JSONArray();

    public JsonListAdapter(Context context, String imageField, String titleField, String subtitleField, String extraField) {
        this.context = context;
        this.imageField = imageField;
        this.titleField = titleField;
        this.subtitleField = subtitleField;
        this.extraField = extraField;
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
        return imageField == null ? null : CommonUtils.V(row, imageField);
    }

    protected String title(JSONObject row) {
        return field(row, titleField);
    }

    protected String subtitle(JSONObject row) {
        return field(row, subtitleField);
    }

    protected String extra(JSONObject row) {
        return field(row, extraField);
    }

    private static String field(JSONObject row, String name) {
        return name == null ? "" : CommonUtils.V(row, name);
    }
}
