/*
 * Keeps its own list of evaluation JSON objects and binds each one to a recycled row through a
 * Holder of five views. setDatas clears the list and then delegates to appendDatas. appendDatas
 * copies only the non-null objects of the array, so list positions follow the kept objects and not
 * the source array's indexes.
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

import java.util.ArrayList;

/**
 * One row per evaluation of the home evaluation list: cover, title, brief, author and counts.
 * The list's item click opens the evaluation, so rows have no listeners of their own.
 */
public class EvaluationListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Holds references to the appended objects, never the source array itself.
     */
    private final ArrayList<JSONObject> items = new ArrayList<>();

    public EvaluationListAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows with the evaluations of the array. */
    public void setDatas(JSONArray evaluations) {
        items.clear();
        appendDatas(evaluations);
    }

    public void appendDatas(JSONArray evaluations) {
        // A null array is ignored, so setDatas(null) just empties the rows.
        if (evaluations == null) {
            return;
        }
        for (int i = 0; i < evaluations.length(); i++) {
            JSONObject evaluation = evaluations.optJSONObject(i);
            // Entries that are not objects are skipped: an array of [obj, 5, obj] gives two rows,
            // at positions 0 and 1.
            if (evaluation != null) {
                items.add(evaluation);
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Views are inflated and looked up once per row view; recycled rows reuse the Holder kept
        // in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_evaluation_list_item, parent, false);
            holder = new Holder();
            holder.image = (ImageView) convertView.findViewById(R.id.evaluation_list_image);
            holder.title = (TextView) convertView.findViewById(R.id.evaluation_list_title);
            holder.brief = (TextView) convertView.findViewById(R.id.evaluation_list_brief);
            holder.author = (TextView) convertView.findViewById(R.id.evaluation_list_author);
            holder.counts = (TextView) convertView.findViewById(R.id.evaluation_list_counts);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        JSONObject evaluation = items.get(position);
        CommonUtils.loadImage(holder.image, CommonUtils.V(evaluation, "image_url"));
        holder.title.setText(CommonUtils.V(evaluation, "title"));
        String brief = CommonUtils.V(evaluation, "content");
        // The content field wins when it is non-empty; an evaluation with empty content shows its
        // brief instead.
        holder.brief.setText(brief.length() > 0 ? brief : CommonUtils.V(evaluation, "brief"));
        JSONObject creator = CommonUtils.OV(evaluation, "creator");
        // An evaluation without a creator object gets a blank author rather than keeping the text
        // of the recycled row.
        holder.author.setText(creator == null ? "" : CommonUtils.V(creator, "nick_name"));
        // Counts of 12 likes and 3 comments show as "12 赞 · 3 评论".
        holder.counts.setText(CommonUtils.IV(evaluation, "likers_count") + " 赞 · " + CommonUtils.IV(evaluation, "comments_count") + " 评论");
        return convertView;
    }

    static class Holder {
        ImageView image;
        TextView title;
        TextView brief;
        TextView author;
        TextView counts;
    }
}
