/*
 * Supplies the comment-type spinner's drop-down rows. Each row is built from a fixed layout, and
 * its text comes from the activity's items list at the same position.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;

import java.util.List;

class CommentSpinnerAdapter extends ArrayAdapter<String> {
  final MyCommentActivity activity;
  LayoutInflater inflater;

  CommentSpinnerAdapter(MyCommentActivity activity, Context context, int textViewResourceId, List<String> objects) {
    super(context, textViewResourceId, objects);
    this.activity = activity;
    inflater = LayoutInflater.from(activity);
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    View v = inflater.inflate(R.layout.appreise_spinner_item, null);
    // Each drop-down row overwrites the activity's selectedText, so the field ends up pointing at
    // the last row built. The item listener later recolors that view.
    activity.selectedText = (TextView) v.findViewById(R.id.textView3333);
    activity.selectedText.setText(activity.items.get(position));
    return v;
  }
}
