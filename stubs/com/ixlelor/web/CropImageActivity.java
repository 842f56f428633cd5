package com.ixlelor.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.ixlelor.base.Logger;
import com.ixlelor.image.ImageUtils;
import com.ixlelor.tools.TaskRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Stand-in for the pay SDK's crop page: cuts the centre square out of the image given as the
 * intent's data, saves it as a JPEG in the cache and returns its file Uri as the result's data.
 * Any failure returns RESULT_CANCELED.
 */
public class CropImageActivity extends Activity {
    private static final String TAG = "CropImageActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Uri source = getIntent().getData();
        if (source == null) {
            done(null);
            return;
        }
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                done(crop(source));
            }
        });
    }

    private Uri crop(Uri source) {
        try {
            Bitmap bitmap = ImageUtils.getBitmapFromUri(this, source);
            if (bitmap == null) {
                return null;
            }
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                    (bitmap.getHeight() - side) / 2, side, side);
            File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(ImageUtils.compress(square, 90));
            } finally {
                out.close();
            }
            return Uri.fromFile(file);
        } catch (Exception e) {
            Logger.error(TAG, "crop failed", e);
            return null;
        }
    }

    private void done(final Uri cropped) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (cropped != null) {
                    setResult(RESULT_OK, new Intent().setData(cropped));
                } else {
                    setResult(RESULT_CANCELED);
                }
                finish();
            }
        });
    }
}
