package com.qualeza.dunkshoe.activity;

import android.content.Intent;
import android.os.Bundle;

import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.photo.PhotoGridAdapter;
import com.qualeza.dunkshoe.view.AlbumPopupWindow;

import java.util.ArrayList;

/**
 * The multi picker: a tap on a photo picks it or drops it, up to maxCount photos; "完成" returns
 * the picked photos, in the order picked, as the "photos" extra.
 */
public class MultiPhotoPickerActivity extends PhotoPickerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        grid.setOnItemClickListener(new PhotoPickerItemClickListener(this));
        doneButton.setOnClickListener(v -> {
            if (selectedImages.isEmpty()) {
                CommonUtils.showCenterToast(this, "请选择照片");
                return;
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("photos", new ArrayList<>(selectedImages.keySet())));
            finish();
        });
    }

    @Override
    PhotoGridAdapter createAdapter() {
        return new PickerCallback();
    }

    @Override
    AlbumPopupWindow.OnAlbumPickListener albumPickListener() {
        return index -> {
            albumIndex = index;
            refreshPhotos();
        };
    }

    /** The grid's cells: a photo is set, turned, when it has loaded and its cell still shows it. */
    class PickerCallback extends PhotoGridAdapter {
        PickerCallback() {
            super(MultiPhotoPickerActivity.this, imagePaths, selectedImages);
        }

        @Override
        protected PhotoGridViewHolder newHolder() {
            return new ThumbnailHolder();
        }

        @Override
        protected void loadPhoto(PhotoGridViewHolder holder, String path, int rotation) {
            loadThumbnail(path, new ImageLoadRotateListener(this, (ThumbnailHolder) holder, path, rotation));
        }
    }

    static class ThumbnailHolder extends PhotoGridAdapter.PhotoGridViewHolder {
    }
}
