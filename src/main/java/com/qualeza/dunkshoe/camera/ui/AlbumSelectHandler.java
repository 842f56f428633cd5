/*
 * Reacts to a pick in the album popup by storing the chosen index on the photo select activity,
 * then reloading its photos and refreshing its album view.
 */
package com.qualeza.dunkshoe.camera.ui;

import com.qualeza.dunkshoe.view.AlbumPopupWindow;

/**
 * @ Description: 更换显示相册
 */

class AlbumSelectHandler implements AlbumPopupWindow.OnAlbumPickListener {

    final MomentPhotosSelectActivity activity;

    AlbumSelectHandler(MomentPhotosSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAlbumPick(int position) {
        activity.currentAlbum = position;
        activity.loadPhotos();
        activity.updateAlbumView();
    }

}
