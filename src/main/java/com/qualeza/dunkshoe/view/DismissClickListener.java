/*
 * Click listener that dismisses its PhotoPickerDialog on any click, the same action as
 * CloseClickListener.
 */
package com.qualeza.dunkshoe.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final PhotoPickerDialog picker;

    DismissClickListener(PhotoPickerDialog c) {
        picker = c;
    }

    public void onClick(View v) {
        picker.dismiss();
    }
}
