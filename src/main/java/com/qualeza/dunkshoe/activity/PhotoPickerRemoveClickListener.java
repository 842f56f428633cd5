/*
 * Removes one thumbnail from the selected strip and deselects its path in the activity.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class PhotoPickerRemoveClickListener implements View.OnClickListener {
    final PhotoPickerActivity photoPicker;
    final View itemView;
    final String path;

    PhotoPickerRemoveClickListener(PhotoPickerActivity photoPicker, View itemView, String path) {
        this.photoPicker = photoPicker;
        this.itemView = itemView;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        // The view is removed first, then deselectImage runs with true; this listener does not
        // touch the grid's check icons itself.
        photoPicker.selectedLayout.removeView(itemView);
        photoPicker.deselectImage(path, true);
    }
}
