/*
 * Click listener passing the clicked view's tag, as a string, to selectTag; the tag must be
 * non-null.
 */
package com.qualeza.dunkshoe.view;

import android.view.View;

class TagClickListener implements View.OnClickListener {
    final PhotoPickerDialog picker;

    TagClickListener(PhotoPickerDialog c) {
        picker = c;
    }

    public void onClick(View v) {
        picker.selectTag(v.getTag().toString());
    }
}
