/*
 * Spinner adapter whose drop-down rows are inflated from a custom layout. Row text comes from the
 * activity's rankOptions list rather than from the adapter's own items.
 */
package com.qualeza.dunkshoe.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;

import java.util.List;

class UserRankSpinnerAdapter extends ArrayAdapter<String> {
    LayoutInflater inflater;
    final UserRankActivity activity;

    UserRankSpinnerAdapter(UserRankActivity activity, Context ctx, int textViewResourceId,
                           List<String> objects) {
        super(ctx, textViewResourceId, objects);
        this.activity = activity;
        inflater =LayoutInflater.from(activity);
    }


    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        // A new row is inflated on every call, ignoring convertView. Each call also overwrites the
        // activity's spinnerTextView with the newest row's text view, so it ends up pointing at
        // the last row built.
        convertView = inflater.inflate(R.layout.rank_spinner_item, null);
        activity.spinnerTextView = (TextView) convertView
                .findViewById(R.id.textView3333);
        activity.spinnerTextView.setText(activity.rankOptions.get(position));
        return convertView;

    }
}
