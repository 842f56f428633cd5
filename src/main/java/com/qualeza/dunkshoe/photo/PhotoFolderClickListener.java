/*
 * Click handler for one folder row that passes its fixed position to the adapter's callback, read
 * at click time, and does nothing when none is set.
 */
package com.qualeza.dunkshoe.photo;

import android.view.View;

class PhotoFolderClickListener implements View.OnClickListener {
    final PhotoFolderAdapter adapter;
    final int position;

    PhotoFolderClickListener(PhotoFolderAdapter photoFolderAdapter, int i) {
        this.adapter = photoFolderAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.itemClickCallback != null) {
            this.adapter.itemClickCallback.invoke(this.position);
        }
    }
}
