/*
 * Applies an album choice from the popup. It stores the chosen index, reloads the photos, then
 * closes the album picker, in that order.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.view.AlbumPopupWindow;

class SinglePhotoAlbumPickListener implements AlbumPopupWindow.OnAlbumPickListener {
    final SinglePhotoPickerActivity activity;

    SinglePhotoAlbumPickListener(SinglePhotoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAlbumPick(int showAlbumIndex) {
        this.activity.albumIndex = showAlbumIndex;
        this.activity.refreshPhotos();
        this.activity.hideAlbumPicker();
    }

}
