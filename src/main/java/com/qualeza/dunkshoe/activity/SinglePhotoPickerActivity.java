package com.qualeza.dunkshoe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qualeza.dunkshoe.photo.PhotoGridAdapter;
import com.qualeza.dunkshoe.view.AlbumPopupWindow;

/**
 * The single picker: a tap on a photo returns it as the "photo" extra. It keeps no strip of
 * picked photos.
 */
public class SinglePhotoPickerActivity extends PhotoPickerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedScrollView.setVisibility(View.GONE);
        doneButton.setVisibility(View.GONE);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("photo", imagePaths.get(position)));
            finish();
        });
    }

    @Override
    PhotoGridAdapter createAdapter() {
        return new PhotoPickerRow();
    }

    @Override
    AlbumPopupWindow.OnAlbumPickListener albumPickListener() {
        return new SinglePhotoAlbumPickListener(this);
    }

    /** The grid's cells, without a pick mark; a photo is set, turned, as in the multi picker. */
    class PhotoPickerRow extends PhotoGridAdapter {
        PhotoPickerRow() {
            super(SinglePhotoPickerActivity.this, imagePaths, null);
        }

        @Override
        protected PhotoGridViewHolder newHolder() {
            return new ViewHolder();
        }

        @Override
        protected void loadPhoto(PhotoGridViewHolder holder, String path, int rotation) {
            loadThumbnail(path, new RotatedPhotoLoadListener(this, (ViewHolder) holder, path, rotation));
        }
    }

    static class ViewHolder extends PhotoGridAdapter.PhotoGridViewHolder {
    }
}
