/*
 * Adapts a list of photo folders to rows showing each folder's name, image count, first image as
 * cover and a marker when selected. Rows are recycled through a ViewHolder kept in the view's tag.
 * Each binding attaches a click listener carrying the current position, which
 * PhotoFolderClickListener passes to the callback set with setOnItemClickListener. The adapter
 * reads the caller's list directly, so the rows show whatever that list holds.
 */
package com.qualeza.dunkshoe.photo;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.camera.bean.PhotoFolder;
import com.qualeza.dunkshoe.image.Function1;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

public class PhotoFolderAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read at click time by PhotoFolderClickListener; while it is null, clicks do nothing.
     */
    Function1<Integer, Void> itemClickCallback;
    private DisplayImageOptions displayOptions;
    private ArrayList<PhotoFolder> folders;

    class ViewHolder {
        ImageView cover;
        TextView name;
        TextView photoCount;
        ImageView select;
    }

    @Override
    public int getCount() {
        // A null list shows no rows; getItem and getView index the list directly.
        return this.folders == null ? 0 : this.folders.size();
    }

    @Override
    public Object getItem(int i) {
        return this.folders.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public PhotoFolderAdapter(Context context, ArrayList<PhotoFolder> arrayList) {
        this.folders = arrayList;
        this.context = context;
        // The same placeholder is shown while loading, for a missing URI and on failure; images
        // are not kept in the memory cache.
        this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.photo_default_bg_small).showImageForEmptyUri(R.drawable.photo_default_bg_small).showImageOnFail(R.drawable.photo_default_bg_small).cacheInMemory(false).build();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        PhotoFolder photoFolder = this.folders.get(i);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.photo_folder_item, viewGroup, false);
            viewHolder.cover = (ImageView) view.findViewById(R.id.folder_cover);
            viewHolder.name = (TextView) view.findViewById(R.id.folder_name);
            viewHolder.photoCount = (TextView) view.findViewById(R.id.folder_photo_num);
            viewHolder.select = (ImageView) view.findViewById(R.id.folder_select);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.name.setText(photoFolder.folderName);
        viewHolder.photoCount.setText("" + photoFolder.imagePaths.size());
        if (photoFolder.imagePaths.size() > 0) {
            // The first path becomes the cover, loaded as a file URI; an empty folder gets the
            // default image instead.
            ImageLoader.getInstance().displayImage(Uri.fromFile(new File(photoFolder.imagePaths.get(0))).toString(), viewHolder.cover, displayOptions);
        } else {
            viewHolder.cover.setImageResource(R.drawable.default_60x60);
        }
        if (photoFolder.selected) {
            viewHolder.select.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the marker's space, so the row layout does not shift.
            viewHolder.select.setVisibility(View.INVISIBLE);
        }
        // A new listener is attached on each binding, so a recycled row reports its current
        // position, not the one it was created for.
        view.setOnClickListener(new PhotoFolderClickListener(this, i));
        return view;
    }

    public void setOnItemClickListener(Function1<Integer, Void> function1) {
        this.itemClickCallback = function1;
    }
}
