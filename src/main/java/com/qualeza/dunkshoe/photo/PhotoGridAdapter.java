package com.qualeza.dunkshoe.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;

import java.util.List;
import java.util.Map;

/**
 * The photo grid of the pickers: each cell shows a photo, turned upright by its EXIF rotation,
 * and, where the picker keeps a selection, whether it is picked. The picker loads the photos.
 */
public abstract class PhotoGridAdapter extends ArrayAdapter<String> {
    /** The picked photos by path, or null for a picker that keeps none. */
    private final Map<String, ?> selected;

    public PhotoGridAdapter(Context context, List<String> paths, Map<String, ?> selected) {
        super(context, 0, paths);
        this.selected = selected;
    }

    public static class PhotoGridViewHolder {
        public ImageView imageView;
        public ImageView checkImage;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PhotoGridViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.photo_grid_item, parent, false);
            holder = newHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.photo_grid_image);
            holder.checkImage = (ImageView) view.findViewById(R.id.photo_grid_check);
            view.setTag(holder);
        } else {
            holder = (PhotoGridViewHolder) view.getTag();
        }
        String path = getItem(position);
        // The tag tells a late load whether the cell still shows this photo
        holder.imageView.setTag(path);
        holder.imageView.setImageResource(R.drawable.photo_default_bg_small);
        loadPhoto(holder, path, CommonUtils.getExifOrientation(path));
        if (selected == null) {
            holder.checkImage.setVisibility(View.GONE);
        } else {
            holder.checkImage.setImageResource(selected.containsKey(path) ? R.drawable.select_photo_selected : R.drawable.select_photo_default);
        }
        return view;
    }

    /** The holder of a new cell. */
    protected abstract PhotoGridViewHolder newHolder();

    /** Loads the photo at path into the holder's image, turned by rotation degrees. */
    protected abstract void loadPhoto(PhotoGridViewHolder holder, String path, int rotation);
}
