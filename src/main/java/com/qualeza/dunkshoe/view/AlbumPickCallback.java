/*
 * Handles a pick from the album adapter. It makes the picked folder the only selected one, redraws
 * the list and closes the popup, then reports the position to the popup's listener if one is set.
 */
package com.qualeza.dunkshoe.view;

import com.qualeza.dunkshoe.camera.bean.PhotoFolder;
import com.qualeza.dunkshoe.image.Function1;

class AlbumPickCallback implements Function1<Integer, Void> {
    final AlbumPopupWindow popup;

    AlbumPickCallback(AlbumPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public Void invoke(Integer position) {
        // Every flag is cleared first so that exactly one folder ends up selected; a position
        // outside the list throws at the get below, after the flags are cleared but before
        // anything is redrawn.
        int count = popup.albums.size();
        for (int i = 0; i < count; i++) {
            PhotoFolder pf = popup.albums.get(i);
            pf.selected = false;
        }
        PhotoFolder currentSelected = popup.albums.get(position);
        currentSelected.selected = true;
        popup.adapter.notifyDataSetChanged();
        popup.dismiss();
        if (popup.listener != null) {
            popup.listener.onAlbumPick(position);
        }
        return null;
    }
}
