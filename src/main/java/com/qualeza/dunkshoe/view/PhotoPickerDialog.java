package com.qualeza.dunkshoe.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.camera.ui.MomentPhotosSelectActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

/**
 * Adds photos to a post: the newest photos of the device to tick and confirm, the camera, or the
 * albums. The camera and the albums answer to the activity's onActivityResult, with
 * REQUEST_CAMERA (the photo is at cameraPath) and REQUEST_GALLERY (the "photos" extra).
 */
public class PhotoPickerDialog extends Dialog {

    public static final int REQUEST_CAMERA = 301;
    public static final int REQUEST_GALLERY = 302;
    private static final int RECENT_COUNT = 12;

    final Context context;
    /** Where the camera puts the photo it takes. */
    public String cameraPath;
    private final Activity activity;
    private final OnPhotosPickListener listener;
    private final ArrayList<String> selected = new ArrayList<>();
    private LinearLayout recentLayout;

    public PhotoPickerDialog(Activity activity, OnPhotosPickListener listener) {
        super(activity, R.style.transparent_bg_dialog);
        this.context = activity;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_photo_picker);
        findViewById(R.id.photo_picker_outside).setOnClickListener(new DismissClickListener(this));
        findViewById(R.id.photo_picker_close).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.photo_picker_confirm).setOnClickListener(new ConfirmClickListener(this));
        findViewById(R.id.photo_picker_camera).setOnClickListener(new CameraOptionListener(this));
        findViewById(R.id.photo_picker_gallery).setOnClickListener(new GalleryOptionListener(this));
        recentLayout = findViewById(R.id.photo_picker_recent);
        int size = (int) (72 * context.getResources().getDisplayMetrics().density);
        for (String path : recentPhotos()) {
            ImageView thumb = new ImageView(context);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumb.setPadding(4, 4, 4, 4);
            thumb.setTag(path);
            thumb.setOnClickListener(new TagClickListener(this));
            recentLayout.addView(thumb, new ViewGroup.LayoutParams(size, size));
            ImageLoader.getInstance().displayImage(Uri.fromFile(new File(path)).toString(), thumb);
        }
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** The device's newest photos, newest first. */
    private ArrayList<String> recentPhotos() {
        ArrayList<String> paths = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext() && paths.size() < RECENT_COUNT) {
                paths.add(cursor.getString(0));
            }
        } catch (RuntimeException e) {
            // no readable media store: only the camera and the albums are offered
        }
        return paths;
    }

    /** Ticks or unticks a recent photo; its tag is its path. */
    void selectTag(String path) {
        View thumb = recentLayout.findViewWithTag(path);
        // a ticked photo gets a red frame
        if (selected.remove(path)) {
            thumb.setBackgroundColor(0);
        } else {
            selected.add(path);
            thumb.setBackgroundColor(0xFFE53935);
        }
    }

    /** Adds the ticked photos. */
    void confirm() {
        if (!selected.isEmpty()) {
            listener.onPhotosPick(new ArrayList<>(selected));
        }
        dismiss();
    }

    void openCamera() {
        // from Android 7 the camera writes through the file provider
        File folder = new File(Build.VERSION.SDK_INT >= 24 || context.getExternalCacheDir() == null
                ? context.getCacheDir() : context.getExternalCacheDir(), "camera");
        folder.mkdirs();
        File photo = new File(folder, System.currentTimeMillis() + ".jpg");
        cameraPath = photo.getPath();
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photo) : Uri.fromFile(photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
        dismiss();
    }

    void openGallery() {
        activity.startActivityForResult(new Intent(context, MomentPhotosSelectActivity.class), REQUEST_GALLERY);
        dismiss();
    }

    public interface OnPhotosPickListener {
        void onPhotosPick(ArrayList<String> paths);
    }
}
