/*
 * Inflates a list item layout and stores this holder as the view's tag. A recycled view passed
 * back to get then returns its existing holder instead of being inflated again; on reuse get only
 * updates the stored position.
 */
package com.qualeza.dunkshoe.module_lib.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {
    private int mPosition;
    private View mConvertView;

    public ViewHolder(Context context, ViewGroup parent, int layoutId,
                      int position) {
        new SparseArray<View>();
        // attachToRoot is false: the parent only supplies layout params, and the view is returned
        // unattached so the list can add it itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent,
                false);
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView,
                                 ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        // Assumes any non-null convertView came from this class; a view whose tag is not a
        // ViewHolder fails this cast.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    public View getItemView() {
        return mConvertView;
    }

}
