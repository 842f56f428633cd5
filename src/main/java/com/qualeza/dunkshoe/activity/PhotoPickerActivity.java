package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.camera.bean.PhotoFolder;
import com.qualeza.dunkshoe.photo.PhotoGridAdapter;
import com.qualeza.dunkshoe.view.AlbumPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The photo pickers' screen: the device's photos (MediaStore) by album in a grid, the album
 * button that opens the album list, and the strip of picked photos, each with its remove button.
 */
public abstract class PhotoPickerActivity extends Activity {
    private static final DisplayImageOptions THUMBNAIL = new DisplayImageOptions.Builder().cacheInMemory(true).build();
    final ArrayList<PhotoFolder> albums = new ArrayList<>();
    int albumIndex = 0;
    /** The photos of the shown album. */
    final ArrayList<String> imagePaths = new ArrayList<>();
    /** The picked photos, in the order they were picked. */
    final LinkedHashMap<String, Boolean> selectedImages = new LinkedHashMap<>();
    int maxCount = 9;
    GridView grid;
    LinearLayout selectedLayout;
    HorizontalScrollView selectedScrollView;
    TextView doneButton;
    private TextView albumButton;
    private PhotoGridAdapter adapter;
    private AlbumPopupWindow albumPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        findViewById(R.id.photo_picker_back).setOnClickListener(v -> finish());
        albumButton = (TextView) findViewById(R.id.photo_picker_album);
        albumButton.setOnClickListener(v -> showAlbumPicker());
        doneButton = (TextView) findViewById(R.id.photo_picker_done);
        selectedLayout = (LinearLayout) findViewById(R.id.photo_picker_selected);
        selectedScrollView = (HorizontalScrollView) findViewById(R.id.photo_picker_selected_scroll);
        grid = (GridView) findViewById(R.id.photo_picker_grid);
        adapter = createAdapter();
        grid.setAdapter(adapter);
        readAlbums();
        refreshPhotos();
    }

    /** The grid's adapter over imagePaths. */
    abstract PhotoGridAdapter createAdapter();

    /** What picking an album in the album list does. */
    abstract AlbumPopupWindow.OnAlbumPickListener albumPickListener();

    /** Loads a grid cell's photo, small, for the listener, which sets it. */
    void loadThumbnail(String path, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(Uri.fromFile(new File(path)).toString(), new ImageSize(240, 240), THUMBNAIL, listener);
    }

    /** The device's photos, newest first, in one album per folder. */
    private void readAlbums() {
        LinkedHashMap<String, PhotoFolder> folders = new LinkedHashMap<>();
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                File photo = new File(cursor.getString(0));
                File folder = photo.getParentFile();
                String key = folder == null ? "" : folder.getPath();
                if (!folders.containsKey(key)) {
                    folders.put(key, new PhotoFolder(folder == null ? "" : folder.getName(), key));
                }
                folders.get(key).imagePaths.add(photo.getPath());
            }
        } catch (RuntimeException e) {
            // no readable media store: no albums
        }
        albums.addAll(folders.values());
    }

    /** Shows the photos of the album at albumIndex, and its name on the album button. */
    void refreshPhotos() {
        imagePaths.clear();
        for (int i = 0; i < albums.size(); i++) {
            albums.get(i).selected = i == albumIndex;
        }
        if (albumIndex < albums.size()) {
            imagePaths.addAll(albums.get(albumIndex).imagePaths);
            albumButton.setText(albums.get(albumIndex).folderName);
        }
        adapter.notifyDataSetChanged();
    }

    private void showAlbumPicker() {
        if (albums.isEmpty()) {
            return;
        }
        albumPicker = new AlbumPopupWindow(this, -1, getResources().getDisplayMetrics().heightPixels / 2, albums);
        albumPicker.setOnAlbumPickListenner(albumPickListener());
        albumPicker.showAsDropDown(albumButton);
    }

    void hideAlbumPicker() {
        if (albumPicker != null && albumPicker.isShowing()) {
            albumPicker.dismiss();
        }
    }

    /** Picks the photo: it joins the strip, with its remove button, and the strip scrolls to it. */
    void selectImage(String path) {
        selectedImages.put(path, true);
        View item = LayoutInflater.from(this).inflate(R.layout.photo_picker_selected_item, selectedLayout, false);
        item.setTag(path);
        ImageLoader.getInstance().displayImage(Uri.fromFile(new File(path)).toString(), (ImageView) item.findViewById(R.id.photo_selected_image));
        item.findViewById(R.id.photo_selected_remove).setOnClickListener(new PhotoPickerRemoveClickListener(this, item, path));
        selectedLayout.addView(item);
        selectedScrollView.post(new PhotoPickerScrollRunnable(this));
        showCount();
    }

    /** Drops the picked photo, whose strip view is gone; from the strip, the grid's mark goes too. */
    void deselectImage(String path, boolean fromStrip) {
        selectedImages.remove(path);
        if (fromStrip) {
            adapter.notifyDataSetChanged();
        }
        showCount();
    }

    private void showCount() {
        doneButton.setText("完成(" + selectedImages.size() + "/" + maxCount + ")");
    }
}
