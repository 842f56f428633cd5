/*
 * Lets an H5 page obtain a photo from the camera or the gallery as a Base64 string passed to a
 * JavaScript callback. execute parses the options, shows a camera/album choice and prepares the
 * file the camera will write to. Each choice launches an activity under its own request code, and
 * onActivityResult routes the returned codes, optionally through a crop screen first. Decoding,
 * compressing and encoding run on TaskRunner worker threads, and sendImageResult posts the JSON
 * answer back to the main thread and hides the loading indicator. imagePath, allowEditing,
 * isLowQuality and callBackName are shared state, set before the launches and read when results
 * arrive.
 */
package com.ixlelor.web.action;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ixlelor.image.ImageUtils;
import com.ixlelor.base.BaseActivity;
import com.ixlelor.fql_pay.R;
import com.ixlelor.tools.ActivityLauncher;
import com.ixlelor.tools.CustomPermissionException;
import com.ixlelor.tools.DialogUtils;
import com.ixlelor.tools.TaskRunner;
import com.ixlelor.web.CropImageActivity;
import com.ixlelor.web.base.WebLogger;
import com.ixlelor.web.base.WebViewHost;
import com.ixlelor.web.debug.DebugDialog;
import com.ixlelor.web.view.BaseWebAction;

import java.io.File;

import org.json.JSONObject;

/**
 * H5通过拍照或相册选择图片，以Base64返回
 */
public class ImagePickerBridge extends BaseWebAction {
    /**
     * Sample parameters naming the three keys execute reads: allowEditing, callBackName and
     * isLowQuality.
     */
    public static final String DEFAULT_PARAMS = "{\"allowEditing\":\"1\",\"callBackName\":\"fqlcustomCallBack\",\"isLowQuality\":\"0\"}";
    /**
     * Each request code is taken from getRequestCode() in declaration order while the object is
     * built. onActivityResult and onRequestPermissionsResult tell the flows apart only by
     * comparing against these fields.
     */
    private final int REQUEST_CAMERA_EDIT = getRequestCode();
    private final int REQUEST_CAMERA = getRequestCode();
    private final int REQUEST_ALBUM_EDIT = getRequestCode();
    private final int REQUEST_ALBUM = getRequestCode();
    private final int REQUEST_CROP_ALBUM = getRequestCode();
    private final int REQUEST_CROP_CAMERA = getRequestCode();
    private final int REQUEST_CAMERA_PERMISSION = getRequestCode();
    private final int REQUEST_ALBUM_PERMISSION = getRequestCode();
    private String callBackName = "";
    private boolean allowEditing = false;
    private boolean isLowQuality = false;
    /**
     * Values written into the result's "source" field, so the page knows whether the image came
     * from the camera or the album.
     */
    private static final int SOURCE_CAMERA = 1;
    private static final int SOURCE_ALBUM = 2;
    /**
     * Set by createImageFile and read by openCamera, compressImageFile and the camera-edit branch,
     * so it must be set before the camera starts.
     */
    private String imagePath; // 拍照保存的图片路径
    private File imageFile; // 拍照保存的图片文件

    public ImagePickerBridge(@NonNull WebViewHost viewHost) {
        super(viewHost, 32);
    }

    // 处理裁剪后的图片
    private void handleImageResult(int resultCode, Intent data, final int source) {
        // A cancel or a missing intent answers failure for the given source.
        if (resultCode == Activity.RESULT_CANCELED || data == null) {
            sendImageResult(false, source, "");
            return;
        }

        final Uri selectImgUri = data.getData();
        if (selectImgUri != null) {
            //耗时操作，放在子线程
            TaskRunner.execute(new Runnable() {
                @Override
                public void run() {

                    Bitmap bitmap = ImageUtils.getBitmapFromUri(activity, selectImgUri);
                    // 压缩图片
                    bitmap = ImageUtils.compressBitmap(bitmap, isLowQuality? 50 : 100);
                    String base64Image = ImageUtils.bitmapToBase64(bitmap, isLowQuality? 80 : 100);
                    if (!TextUtils.isEmpty(base64Image)) {
                        // Tabs, line feeds and carriage returns are removed from the Base64 text
                        // before it is sent to the page.
                        String filterHtml = base64Image.replaceAll("[\\t\\n\\r]", "");
                        sendImageResult(true, source, filterHtml);
                    } else {
                        sendImageResult(false, source, "");
                    }
                }
            });
        }
    }

    //对图库选取的图片进行处理
    private void handleAlbumResult(final Intent data) {
        final BaseActivity baseActivity = (BaseActivity) activity;
        // A one-element array lets the anonymous Runnable assign the bitmap, because captured
        // locals must be effectively final.
        final Bitmap[] bitmap = new Bitmap[1];
        baseActivity.showLoadingDefault();
        //耗时操作，放在子线程
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                String base64Image = "";
                try {
                    Uri selectImgUri = data.getData();
                    String imagePath = "";
                    //Uri为null时，从extras中取bitmap
                    if (selectImgUri == null) {
                        Bundle bundle = data.getExtras();
                        if (bundle == null) {
                            // With no Uri and no extras there is nothing to decode, so failure is
                            // sent.
                            sendImageResult(false, SOURCE_ALBUM, "");
                            return;
                        }
                        bitmap[0] = (Bitmap) bundle.get("data");
                    } else {
                        imagePath = getRealPathFromUri(selectImgUri);
                        if (TextUtils.isEmpty(imagePath)) {
                            bitmap[0] = loadBitmapFromUri(selectImgUri);
                        } else {
                            bitmap[0] = ImageUtils.getBitmapFromPath(imagePath);
                        }
                    }
                    // 压缩图片
                    bitmap[0] = ImageUtils.compressBitmap(bitmap[0], 100);
                    base64Image = ImageUtils.bitmapToBase64(bitmap[0], isLowQuality? 75 : 100);
                    if (!TextUtils.isEmpty(base64Image)) {
                        String filterHtml = base64Image.replaceAll("[\\t\\n\\r]", "");
                        sendImageResult(true, SOURCE_ALBUM, filterHtml);
                    } else {
                        sendImageResult(false, SOURCE_ALBUM, "");
                    }
                } catch (OutOfMemoryError e) {
                    showToast("图片过大,请重新上传");
                    sendImageResult(false, SOURCE_ALBUM, "");
                } catch (NullPointerException e) {
                    showToast("请重新上传图片");
                    sendImageResult(false, SOURCE_ALBUM, "");
                } catch (Exception e) {
                    WebLogger.report(90040000, e, 0);
                    DebugDialog.getInstance().addLog(getClass().getSimpleName(), e.getMessage());
                    sendImageResult(false, SOURCE_ALBUM, "");
                }
            }
        });
    }

    // 发送选择结果给H5
    private void sendImageResult(final boolean isSuccess, final int source, final String base64Data) {
        final JSONObject result = new JSONObject();
        try {
            if (isSuccess) {
                result.put("retmsg", "success");
                result.put("retcode", "0");
                JSONObject data = new JSONObject();
                data.put("img", base64Data);
                data.put("source", source);
                result.put("data", data);
            } else {
                result.put("retmsg", "fail");
                result.put("retcode", "1");
            }
        } catch (Exception e) {
            WebLogger.report(90040000, e, 0);
            DebugDialog.getInstance().addLog(ImagePickerBridge.class.getSimpleName(), e.getMessage());

        }
        // 给H5 发送选择结果
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                ((BaseActivity)activity).hideLoading();
                callJs(callBackName, result.toString());
            }
        });
    }

    /**
     * Turns the photo the camera wrote to imagePath into Base64 on a worker thread. The file is
     * decoded at reduced size and rotated according to its EXIF data. It is then compressed with
     * 50 or 100 and encoded with 99 or 100, depending on isLowQuality.
     */
    private void compressImageFile() {
        final BaseActivity baseActivity = (BaseActivity) activity;
        baseActivity.showLoadingDefault();

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // BitmapFactory keeps one pixel of every 4 in each dimension, so a 4000x3000 photo decodes
        // as 1000x750, one sixteenth of the pixels, before rotation.
        options.inSampleSize = 4; //指定按照1/inSampleSize的比例进行压缩
        //耗时操作放在子线程
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = ImageUtils.rotateBitmap(ImageUtils.readExif(imagePath), BitmapFactory.decodeFile(imagePath, options));
                    // 压缩图片
                    bitmap = ImageUtils.compressBitmap(bitmap, isLowQuality? 50 : 100);
                    String base64Image = ImageUtils.bitmapToBase64(bitmap, isLowQuality? 99 : 100);
                    if (!TextUtils.isEmpty(base64Image)) {
                        String filterHtml = base64Image.replaceAll("[\\t\\n\\r]", "");
                        sendImageResult(true, SOURCE_CAMERA, filterHtml);
                    } else {
                        sendImageResult(false, SOURCE_CAMERA, "");
                    }
                } catch (Exception e) {
                    WebLogger.report(90040000, e, 0);
                    DebugDialog.getInstance().addLog(getClass().getSimpleName(), e.getMessage());
                    sendImageResult(false, SOURCE_CAMERA, "");
                }
            }
        });
    }

    /**
     * Reads the file path from the MediaStore DATA column for the Uri. It returns "" when the
     * query yields no cursor, which makes handleAlbumResult fall back to loadBitmapFromUri. The
     * cursor is closed in finally on every path that opened one.
     */
    public String getRealPathFromUri(Uri schemeUri) {
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        ContentResolver mContentResolver = activity.getContentResolver();
        Cursor cursor = mContentResolver.query(schemeUri, filePathColumn, null, null, null);
        if (cursor == null) {
            return "";
        }
        try {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String imgPath = cursor.getString(columnIndex);
            return imgPath;
        } finally {
            cursor.close();
        }
    }

    /**
     * Passes both the launch code and REQUEST_CAMERA_PERMISSION to ActivityLauncher, together with
     * imagePath. A grant reported under that permission code makes onRequestPermissionsResult
     * reopen the camera.
     */
    public void openCamera(int requsetCode) {
        ActivityLauncher.openCamera(this.activity, imagePath, requsetCode, REQUEST_CAMERA_PERMISSION);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //拍照
        if(requestCode == REQUEST_CAMERA) {
            if(resultCode == Activity.RESULT_CANCELED) {
                sendImageResult(false, SOURCE_CAMERA, "");
            } else {
                compressImageFile();
            }

        } else if(requestCode == REQUEST_ALBUM) { //相册
            if(resultCode == Activity.RESULT_CANCELED || null == data) {
                sendImageResult(false, SOURCE_ALBUM, "");
            } else {
                handleAlbumResult(data);
            }
        } else if(requestCode == REQUEST_CAMERA_EDIT) { //拍照编辑
            if(resultCode == Activity.RESULT_CANCELED) {
                sendImageResult(false, SOURCE_CAMERA, "");
            } else {
                // Camera with editing: the photo file must exist before it goes to the crop
                // screen, whose result arrives as REQUEST_CROP_CAMERA.
                File imageDir = new File(imagePath);
                if (!imageDir.exists()) {
                    sendImageResult(false, SOURCE_CAMERA, "");
                    return;
                }
                cropImage(Uri.fromFile(imageDir), REQUEST_CROP_CAMERA);
            }
        } else if(requestCode == REQUEST_ALBUM_EDIT) { //相册编辑
            if (resultCode == Activity.RESULT_CANCELED || null == data) {
                sendImageResult(false, SOURCE_ALBUM, "");
            } else {
                Uri selectImgUri = data.getData();
                // Album with editing: the picked Uri goes to the crop screen, whose result arrives
                // as REQUEST_CROP_ALBUM.
                if (selectImgUri!= null) {
                    cropImage(selectImgUri, REQUEST_CROP_ALBUM);
                }
            }
        } else if(requestCode == REQUEST_CROP_ALBUM) { //相册裁剪
            handleImageResult(resultCode, data, SOURCE_ALBUM);
        } else if(requestCode == REQUEST_CROP_CAMERA) { //拍照裁剪
            handleImageResult(resultCode, data, SOURCE_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On a grant the same launch is retried, with the editing or plain code chosen from
        // allowEditing. On refusal the user is pointed to settings and the matching source gets a
        // failure.
        if (isAllGranted(grantResults)) {
            if (requestCode == REQUEST_CAMERA_PERMISSION) {
                openCamera(allowEditing ? REQUEST_CAMERA_EDIT : REQUEST_CAMERA);
            } else if (requestCode == REQUEST_ALBUM_PERMISSION) {
                openAlbum(allowEditing ? REQUEST_ALBUM_EDIT : REQUEST_ALBUM);
            }
        } else {
            CustomPermissionException.gotoSystemSetting(activity, activity.getResources().getString(R.string.ixlelor_request_camera_permission));
            if (requestCode == REQUEST_CAMERA_PERMISSION) {
                sendImageResult(false, SOURCE_CAMERA, "");
            } else if (requestCode == REQUEST_ALBUM_PERMISSION) {
                sendImageResult(false, SOURCE_ALBUM, "");
            }
        }
    }

    /**
     * Starts CropImageActivity for the Uri; its result returns to onActivityResult under the given
     * request code.
     */
    public void cropImage(Uri uri, int requestCode) {
        ActivityLauncher.startCrop(activity, CropImageActivity.class, uri, requestCode);
    }

    /**
     * Decodes the full image through MediaStore; on any error it reports, logs and returns null.
     */
    public Bitmap loadBitmapFromUri(Uri schemeUri) {
        ContentResolver cr = activity.getContentResolver();
        try {
            return MediaStore.Images.Media.getBitmap(cr, schemeUri);
        } catch (Exception e) {
            WebLogger.report(90040000, e, 0);
            DebugDialog.getInstance().addLog(ImagePickerBridge.class.getSimpleName(), e.getMessage());
        }
        return null;
    }

    /**
     * Like openCamera, hands both the launch code and REQUEST_ALBUM_PERMISSION to
     * ActivityLauncher.
     */
    public void openAlbum(int requestCode) {
        ActivityLauncher.openAlbum(activity,requestCode, REQUEST_ALBUM_PERMISSION);
    }

    @Override
    public void execute() {
        try {
            // Options are read only from non-empty parameters. allowEditing and isLowQuality are
            // true only for 1; the string "1" in the sample counts as well, because optInt parses
            // numeric strings. A parse error reports, logs and stops without a dialog or callback.
            if (!TextUtils.isEmpty(paramsJson)) {
                JSONObject paramJson = new JSONObject(paramsJson);
                callBackName = paramJson.optString("callBackName");
                allowEditing = paramJson.optInt("allowEditing") == 1;
                isLowQuality = paramJson.optInt("isLowQuality", 0) == 1;
            }
        } catch (Exception e) {
            WebLogger.report(90041017, e, 0);
            DebugDialog.getInstance().addLog(ImagePickerBridge.class.getSimpleName(), activity.getResources().getString(R.string.ixlelor_js_debug_json_error));
            return;
        }
        String[] opStrList = { "拍照", "相册" };
        // Copied into a final local for the click listener, so the route uses the value parsed
        // just above.
        final boolean allowEdit = allowEditing;
        DialogUtils.createListDialog(activity, "请选择图片来源", opStrList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Index 0 is the camera entry and 1 the album entry, matching the order of
                // opStrList.
                if (i == 0) {
                    openCamera(allowEdit ? REQUEST_CAMERA_EDIT : REQUEST_CAMERA);
                } else {
                    openAlbum(allowEdit ? REQUEST_ALBUM_EDIT : REQUEST_ALBUM);
                }
            }
        }, null).setCancelable(true).setPositiveButton("取消", null).create().show();
        // show() does not wait for a choice, so this runs first and sets imagePath before
        // openCamera can use it.
        createImageFile();
    }

    /**
     * Builds the path <cache>/payapp/photo/<current millis>.jpg, such as
     * .../payapp/photo/123456.jpg. It uses the external cache directory, or the internal one when
     * that is null, and creates any missing parent directories.
     */
    public void createImageFile() {
        // 拍照保存的图片路径
        File cacheFile = activity.getExternalCacheDir();
        if (cacheFile == null) {
            cacheFile = activity.getCacheDir();
        }
        String path = cacheFile.getAbsolutePath() + File.separator + "payapp" + File.separator + "photo" + File.separator + System.currentTimeMillis() + ".jpg";
        if (TextUtils.isEmpty(path)) {
            sendImageResult(false, SOURCE_CAMERA, "");
            return;
        }
        imagePath = path;
        imageFile = new File(imagePath);
        File imageDir = imageFile.getParentFile();
        if(!imageDir.exists()){
            imageDir.mkdirs();
        }
    }
}
