/*
 * Maps the comment spinner's selected position to a type filter on the activity and then calls
 * onTypeSelected. Position 0 clears the filter, and positions 1 and 2 select community and news.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

class CommentSpinnerItemListener implements AdapterView.OnItemSelectedListener {
  final MyCommentActivity activity;

  CommentSpinnerItemListener(MyCommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // The first selection event only sets the initialized flag and is otherwise ignored, so it
    // changes no type.
    if (!activity.initialized) {
      activity.initialized = true;
      return;
    }
    // Positions above 2 leave type unchanged but still reach onTypeSelected.
    if (position == 0) {
      activity.type = "";
      activity.selectedText.setTextColor(Color.parseColor("#00AAEA"));
    } else if (position == 1) {
      activity.type = "community";
    } else if (position == 2) {
      activity.type = "news";
    }
    activity.onTypeSelected(position);
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
}
