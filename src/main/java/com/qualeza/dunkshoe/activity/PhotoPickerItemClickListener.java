/*
 * Toggles a grid photo's selection: a selected photo loses its thumbnail from the selected strip
 * and is deselected, and an unselected one is selected unless maxCount is reached; the cell's
 * check icon is updated to match.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.photo.PhotoGridAdapter;

//选项的点击监听
class PhotoPickerItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoPickerActivity activity;

    PhotoPickerItemClickListener(PhotoPickerActivity photoPickerActivity) {
        this.activity = photoPickerActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String imagePath = activity.imagePaths.get(position);
        // selectedImages is keyed by image path, so membership decides the branch.
        if (activity.selectedImages.containsKey(imagePath)) {
            for (int index = 0; index < activity.selectedLayout.getChildCount(); index++) {
                // Each strip child must carry a non-null String tag holding its path, or the cast
                // or equals call fails; only the first match is removed.
                String currentImageTag = (String) activity.selectedLayout.getChildAt(index).getTag();
                if (currentImageTag.equals(imagePath)) {
                    activity.selectedLayout.removeViewAt(index);
                    break;
                }
            }
            // Passes false here, while PhotoPickerRemoveClickListener passes true for the same
            // path.
            activity.deselectImage(imagePath, false);
            ((PhotoGridAdapter.PhotoGridViewHolder) view.getTag()).checkImage.setImageResource(R.drawable.select_photo_default);
        } else {
            // At the limit nothing changes; with maxCount 9 and nine selected, a tenth click only
            // shows a short toast.
            if (activity.selectedImages.size() >= activity.maxCount) {
                Toast.makeText(activity.getApplicationContext(), "只能选择 " + activity.maxCount + " 张", Toast.LENGTH_SHORT).show();
                return;
            }
            activity.selectImage(imagePath);
            ((PhotoGridAdapter.PhotoGridViewHolder) view.getTag()).checkImage.setImageResource(R.drawable.select_photo_selected);
        }
    }
}
