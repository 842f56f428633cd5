/*
 * Shows a list of photo folders in a popup window and lets the user pick one. The constructor
 * inflates the list, gives the caller's folder list to a PhotoFolderAdapter and sets
 * AlbumPickCallback as the adapter's item listener. That callback reaches back into the
 * package-level fields albums, adapter and listener to update the selection and report the pick.
 */
package com.qualeza.dunkshoe.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.camera.bean.PhotoFolder;
import com.qualeza.dunkshoe.photo.PhotoFolderAdapter;

import java.util.ArrayList;

public class AlbumPopupWindow extends PopupWindow {

    /**
     * These three fields are package-visible so AlbumPickCallback can read them; listener may stay
     * null, in which case a pick only updates the selection and closes the popup.
     */
    OnAlbumPickListener listener;
    ArrayList<PhotoFolder> albums;
    PhotoFolderAdapter adapter;
    private Context context;
    private ListView listView;

    public AlbumPopupWindow(Context ctx, int width, int height, ArrayList<PhotoFolder> albums) {
        super(ctx);
        this.context = ctx;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        this.listView = (ListView) inflater.inflate(R.layout.album_list, null);
        setContentView(this.listView);
        this.albums = albums;
        adapter = new PhotoFolderAdapter(this.context, this.albums);
        this.listView.setAdapter(adapter);

        this.setWidth(width);
        this.setHeight(height);
        // The background is fully transparent (alpha 0), so only the inflated list is visible.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));

        adapter.setOnItemClickListener(new AlbumPickCallback(this));
    }

    /**
     * Inserts the path at index 0 of the chosen folder's image paths, so it becomes the first
     * entry; folderIndex must be a valid index into albums or get throws.
     */
    public void addNewPhotoPath(String path, int folderIndex) {
        PhotoFolder folder = this.albums.get(folderIndex);
        folder.imagePaths.add(0, path);
    }

    public void setOnAlbumPickListenner(OnAlbumPickListener listener) {
        this.listener = listener;
    }

    public interface OnAlbumPickListener {
        void onAlbumPick(int folderId);
    }
}
