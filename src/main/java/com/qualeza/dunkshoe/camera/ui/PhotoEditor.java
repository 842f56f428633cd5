/*
 * Holds the state of one photo-editing session in static fields and draws edited images. The maps
 * originalPaths, editedPaths and editStates are keyed by a path from photoPaths. The lists
 * editPaths and compressedPaths are removed by the same position as photoPaths. setSelectedPhotos
 * loads a new selection and writes compressed copies to the temp cache. removePhoto, releaseEdit
 * and release clear that state in part or in whole. doDraw composites a bitmap with its stickers,
 * and the chartlet helpers map a download URL to a cache file named by the URL's MD5 hash.
 */
package com.qualeza.dunkshoe.camera.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.qualeza.dunkshoe.camera.bean.ChartletData;
import com.qualeza.dunkshoe.camera.bean.StickerItem;
import com.qualeza.dunkshoe.download.FileDownloader;
import com.qualeza.dunkshoe.image.CacheManager;
import com.qualeza.dunkshoe.image.ImageUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * @ Description: 图片编辑管理器
 */

public class PhotoEditor {
    public static String currentPhotoPath;
    public static ArrayList<String> photoPaths = new ArrayList<>();
    public static HashMap<String, String> originalPaths = new HashMap<>();
    public static ArrayList<String> compressedPaths = new ArrayList<>();
    public static HashMap<String, String> editedPaths = new HashMap<>();
    public static ArrayList<String> editPaths = new ArrayList<>();
    public static HashMap<String, Drawable> previewDrawables = new HashMap<>();
    /**
     * Only the presence of a key is read here, by isPhotoEdited; the stored values are never read
     * in this class.
     */
    public static HashMap<String, Object> editStates = new HashMap<>();
    
    /**
     * draws the bitmap and its stickers onto a new bitmap
     */
    public static Bitmap doDraw(Bitmap bitmap, float scale, ArrayList<StickerItem> stickers,
                                Matrix matrix, Paint paint) {
        Bitmap newBitmap = null;
        if (bitmap != null) {
            try {
                // The result has the same width, height and config as the source, so stickers are
                // drawn in the source's pixel space.
                newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                Canvas canvas = new Canvas(newBitmap);
                // Clears the new bitmap to fully transparent before anything is drawn.
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                paint.setAntiAlias(true);
                canvas.drawBitmap(bitmap, matrix, paint);
                for (int index = 0; index < stickers.size(); index++) {
                    StickerItem stickerItem = stickers.get(index);
                    // Each sticker is marked non-editable before it is drawn, and the items keep
                    // that state after this call returns.
                    stickerItem.setEditable(false);
                    stickerItem.doDraw(canvas, scale);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return newBitmap;
    }
    
    public static Bitmap doDraw(String imagePath, float scale, ArrayList<StickerItem> stickers,
                                Matrix matrix, Paint paint) {
        Bitmap newBitmap = null;
        try {
            // decodeFile gives null for a missing or undecodable file, and the overload above then
            // returns null.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            newBitmap = doDraw(bitmap, scale, stickers, matrix, paint);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return newBitmap;
    }
    
    /**
     * download chartlet file
     */
    public static void downloadChartletFile(final ChartletData bean) {
        // If the URL is empty or the chartlet cache is unavailable, the file is null and nothing
        // is downloaded.
        File file = getChartletFile(bean.imageUrl);
        if (file != null) {
            FileDownloader.getInstance().downloadFile(bean.imageUrl, file.getAbsolutePath(), null);
        }
    }
    
    public static File getChartletFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File chartletCachePath = CacheManager.getInstance().getChartletCache();
        if (chartletCachePath == null) {
            return null;
        }
        // The same URL always maps to the same file name, so repeated downloads target one cached
        // file.
        String fileName = new Md5FileNameGenerator().generate(url);
        File targetFile = new File(chartletCachePath, fileName);
        return targetFile;
    }
    
    public static boolean isPhotoEdited(int pos) {
        // pos must be a valid index in photoPaths, or this throws IndexOutOfBoundsException.
        String key = photoPaths.get(pos);
        return isPhotoEdited(key);
    }
    
    public static boolean isPhotoEdited(String key) {
        return editStates.containsKey(key) || editedPaths.containsKey(key);
    }
    
    public static void release() {
        previewDrawables.clear();
        originalPaths.clear();
        photoPaths.clear();
        editedPaths.clear();
        editPaths.clear();
        editStates.clear();
        compressedPaths.clear();
        currentPhotoPath = null;
    }
    
    /**
     * Unlike release, this keeps photoPaths and originalPaths, so the selection survives while
     * edits are dropped.
     */
    public static void releaseEdit() {
        previewDrawables.clear();
        editedPaths.clear();
        editPaths.clear();
        editStates.clear();
        compressedPaths.clear();
        currentPhotoPath = null;
    }
    
    public static void removePhoto(int pos) {
        String key = photoPaths.remove(pos);
        // These lists can be shorter than photoPaths, for example when compression failed, so they
        // are trimmed only when pos exists.
        if (editPaths.size() > pos) {
            editPaths.remove(pos);
        }
        if (compressedPaths.size() > pos) {
            compressedPaths.remove(pos);
        }
        originalPaths.remove(key);
        editedPaths.remove(key);
        editStates.remove(key);
    }
    
    public static void removePhoto(String key) {
    }
    
    public static void setSelectedPhotos(ArrayList<String> photos) {
        compressedPaths.clear();
        photoPaths.clear();
        originalPaths.clear();
        if (photos != null) {
            photoPaths.addAll(photos);
            File compressPhotoPath = CacheManager.getInstance().getCommonTempImageCache();
            if (compressPhotoPath == null) {
                // When no temp cache is available, photoPaths is already filled but originalPaths
                // and compressedPaths stay empty.
                return;
            }
            for (int index = 0; index < photos.size(); index++) {
                String photo = photos.get(index);
                originalPaths.put(photo, photo);
                Bitmap bitmap = ImageUtils.sizeCompressBitmap(photo);
                if (bitmap != null) {
                    // The file name is the current time in milliseconds plus the photo's index.
                    File targetFile = new File(compressPhotoPath, "" + System.currentTimeMillis() + "_" + index);
                    // Photos that fail to decode or save are skipped, so compressedPaths can be
                    // shorter than photos and its indexes can drift.
                    if (ImageUtils.saveBitmap(bitmap, targetFile.getAbsolutePath(), 100)) {
                        compressedPaths.add(targetFile.getAbsolutePath());
                    }
                    // The decoded bitmap is recycled whether or not the save succeeded, freeing
                    // its pixel memory.
                    bitmap.recycle();
                }
            }
        }
    }
}
