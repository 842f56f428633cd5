/*
 * Spinner adapter whose closed view comes from ArrayAdapter over objects, while each dropdown row
 * is built by the activity's buildDropDownItem.
 */
package com.qualeza.dunkshoe.activity.appraise.release;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

class FashionDropdownAdapter extends ArrayAdapter<String> {
    final FashionAppraiseReleaseActivity  activity;
    final List  items;

    FashionDropdownAdapter(FashionAppraiseReleaseActivity activity, Context context, int resource, List objects, List items) {
        super(context, resource, objects);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so every row is built anew; items needs a String at each
        // shown position.
        return activity.buildDropDownItem((String) items.get(position));
    }
}
