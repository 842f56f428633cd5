/*
 * Click listener that runs the picker's confirm step first and then reports the
 * size_color_picker_ok event through CommonUtils.mobClickEvent with the picker's context.
 */
package com.qualeza.dunkshoe.view;

import android.view.View;

import com.qualeza.dunkshoe.comm.CommonUtils;

class ConfirmClickListener implements View.OnClickListener {
    final PhotoPickerDialog picker;

    ConfirmClickListener(PhotoPickerDialog c) {
        picker = c;
    }

    public void onClick(View v) {
        picker.confirm();
        CommonUtils.mobClickEvent(picker.context, "size_color_picker_ok");
    }
}
