/*
 * Click listener that dismisses the PhotoPickerDialog it was built with, whichever view was
 * clicked.
 */
package com.qualeza.dunkshoe.view;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PhotoPickerDialog picker;

    CloseClickListener(PhotoPickerDialog c) {
        picker = c;
    }

    public void onClick(View v) {
        picker.dismiss();
    }
}
