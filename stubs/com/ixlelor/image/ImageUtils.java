package com.ixlelor.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import com.ixlelor.base.Logger;
import com.qualeza.dunkshoe.comm.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the pay SDK's image helpers: decode, rotate, JPEG-compress and Base64 images. */
public class ImageUtils {
    private static final String TAG = "ImageUtils";

    private ImageUtils() {
    }

    /**
     * JPEG bytes of the bitmap at the given quality (0-100).
     */
    public static byte[] compress(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /**
     * Lowers the JPEG quality in steps of 10 until the image fits in maxKb kilobytes (or quality
     * reaches 10) and decodes it back. A null bitmap gives null.
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int maxKb) {
        if (bitmap == null) {
            return null;
        }
        int quality = 100;
        byte[] data = compress(bitmap, quality);
        while (data.length > maxKb * 1024 && quality > 10) {
            quality -= 10;
            data = compress(bitmap, quality);
        }
        if (quality == 100) {
            return bitmap;
        }
        Bitmap result = BitmapFactory.decodeByteArray(data, 0, data.length);
        return result != null ? result : bitmap;
    }

    /**
     * Base64 (with line breaks) of the JPEG at the given quality; "" for a null bitmap.
     */
    public static String bitmapToBase64(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return "";
        }
        return Base64.encodeToString(compress(bitmap, quality), Base64.DEFAULT);
    }

    /**
     * Null when the image can't be opened or decoded.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            return in != null ? BitmapFactory.decodeStream(in) : null;
        } catch (Exception e) {
            Logger.error(TAG, "cannot read " + uri, e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static Bitmap getBitmapFromPath(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The rotation in degrees (0, 90, 180 or 270) recorded in the file's EXIF data.
     */
    public static int readExif(String path) {
        return CommonUtils.getExifOrientation(path);
    }

    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        return CommonUtils.rotaingImageView(degrees, bitmap);
    }
}
