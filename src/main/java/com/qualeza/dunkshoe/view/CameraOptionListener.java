/*
 * Forwards a click on the camera option to openCamera on the PhotoPickerDialog given at
 * construction.
 */
package com.qualeza.dunkshoe.view;

import android.view.View;

class CameraOptionListener implements View.OnClickListener {

    final PhotoPickerDialog owner;

    CameraOptionListener(PhotoPickerDialog pickerDialog) {
        this.owner = pickerDialog;
    }

    @Override
    public void onClick(View arg0) {
        this.owner.openCamera();
    }
}
