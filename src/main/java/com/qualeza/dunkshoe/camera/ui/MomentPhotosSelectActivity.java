package com.qualeza.dunkshoe.camera.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.camera.bean.PhotoFolder;
import com.qualeza.dunkshoe.view.AlbumPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Picks the photos of a new feed from the device's albums (MediaStore). The album button opens
 * the album list; AlbumSelectHandler switches to the picked album. "下一步" takes the ticked
 * photos to the photo editor, or back to the post that asked for them (the "photos" extra).
 */
public class MomentPhotosSelectActivity extends Activity {
    int currentAlbum = 0;
    private final ArrayList<PhotoFolder> albums = new ArrayList<>();
    private final ArrayList<String> photos = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView albumText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_photos_select);
        findViewById(R.id.moment_photos_back).setOnClickListener(v -> finish());
        albumText = (TextView) findViewById(R.id.moment_photos_album);
        GridView grid = (GridView) findViewById(R.id.moment_photos_grid);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, photos);
        grid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        grid.setAdapter(adapter);
        findViewById(R.id.moment_photos_next).setOnClickListener(v -> next(grid));
        readAlbums();
        albumText.setOnClickListener(v -> {
            if (albums.isEmpty()) {
                return;
            }
            AlbumPopupWindow window = new AlbumPopupWindow(this, -1, getResources().getDisplayMetrics().heightPixels / 2, albums);
            window.setOnAlbumPickListenner(new AlbumSelectHandler(this));
            window.showAsDropDown(albumText);
        });
        loadPhotos();
        updateAlbumView();
    }

    private void next(GridView grid) {
        ArrayList<String> picked = new ArrayList<>();
        SparseBooleanArray checked = grid.getCheckedItemPositions();
        for (int i = 0; i < photos.size(); i++) {
            if (checked.get(i)) {
                picked.add(photos.get(i));
            }
        }
        if (picked.isEmpty()) {
            Toast.makeText(this, "请选择照片", Toast.LENGTH_SHORT).show();
            return;
        }
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("photos", picked));
        } else {
            PhotoEditor.setSelectedPhotos(picked);
            startActivity(new Intent(this, MomentPhotoCropActivity.class));
        }
        finish();
    }

    /** Groups the device's images by folder, newest first. */
    private void readAlbums() {
        albums.clear();
        Map<String, PhotoFolder> byPath = new LinkedHashMap<>();
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                File parent = new File(path).getParentFile();
                String folderPath = parent == null ? "" : parent.getAbsolutePath();
                PhotoFolder folder = byPath.get(folderPath);
                if (folder == null) {
                    folder = new PhotoFolder(parent == null ? "" : parent.getName(), folderPath);
                    byPath.put(folderPath, folder);
                }
                folder.imagePaths.add(path);
            }
        } catch (RuntimeException e) {
            // no readable media store: the grid stays empty
        }
        albums.addAll(byPath.values());
    }

    /** Shows the photos of the current album. */
    final void loadPhotos() {
        photos.clear();
        ((GridView) findViewById(R.id.moment_photos_grid)).clearChoices();
        if (currentAlbum < albums.size()) {
            photos.addAll(albums.get(currentAlbum).imagePaths);
        }
        adapter.notifyDataSetChanged();
    }

    /** Marks the current album and shows its name on the album button. */
    final void updateAlbumView() {
        for (int i = 0; i < albums.size(); i++) {
            albums.get(i).selected = i == currentAlbum;
        }
        albumText.setText(currentAlbum < albums.size() ? albums.get(currentAlbum).folderName : "相册");
    }
}
