/*
 * Forwards a click on the gallery option to openGallery on the PhotoPickerDialog given at
 * construction.
 */
package com.qualeza.dunkshoe.view;

import android.view.View;

class GalleryOptionListener implements View.OnClickListener {

    final PhotoPickerDialog owner;

    GalleryOptionListener(PhotoPickerDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View arg0) {
        this.owner.openGallery();
    }
}
