/*
 * A photo tile in an upload list: it shows either an add-photo placeholder or a 50dp cropped
 * thumbnail of a local image file, and can post that file to a server. The image comes from path
 * and exifOrientation, and the full bitmap is decoded from them lazily, only when first asked for.
 * compressImage fills compressedBytes from that bitmap, and recy frees both. A click on the delete
 * icon goes to the registered OnDeleteListener, and callers set the success or failure status
 * icon.
 */
package com.qualeza.dunkshoe.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.easemob.util.DensityUtil;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

public class ImageUploadView extends RelativeLayout {

    /**
     * Filled only by compressImage, and cleared by recy and setPath.
     */
    public byte[] compressedBytes;
    public ImageView deleteIcon;
    public String path;
    /**
     * Read from the file's EXIF data whenever path changes, then passed to getBitmapFromFile so
     * the decoded bitmap follows the file's orientation.
     */
    public int exifOrientation;
    public ImageView statusIcon;
    /**
     * Cache for getBitmap, which decodes it again when it is null or recycled.
     */
    public Bitmap bitmap;
    ImageView photoImage;
    private String uploadPath;
    private OnDeleteListener deleteListener;
    private ImageSize imageSize;
    private DisplayImageOptions displayOptions;
    private Context context;

    public ImageUploadView(Context context, String path, String type) {
        super(context);
        this.context = context;
        // Converts 50 density-independent pixels to pixels, giving the square size the thumbnail
        // is decoded at.
        int size = DensityUtil.dip2px(this.context, 50);
        this.imageSize = new ImageSize(size, size);
        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_default)
                .showImageForEmptyUri(R.drawable.icon_default)
                .showImageOnFail(R.drawable.icon_default).build();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.upload_image, this);
        photoImage = findViewById(R.id.photo_image);
        statusIcon = findViewById(R.id.status_icon);
        deleteIcon = findViewById(R.id.delete_icon);
        // Passes this tile so the listener knows which tile was tapped; with no listener the click
        // does nothing.
        deleteIcon.setOnClickListener(view -> {
            if (deleteListener != null) {
                deleteListener.onDelete(this);
            }
        });

        this.path = path;
        // type must not be null. "ADD" shows the placeholder and loads nothing, and any other
        // value loads the image at path.
        if (type.equals("ADD")) {
            deleteIcon.setVisibility(GONE);
            photoImage.setImageResource(R.drawable.icon_photo_add);
        } else {
            this.loadImage();
        }
        this.exifOrientation = CommonUtils.getExifOrientation(this.path);
    }

    private void postImage() {
        // The same stream is closed in both the success and the failure callbacks, so it is
        // released whatever the outcome.
        ByteArrayInputStream bs = CommonUtils.compressPhoto(path);
        RequestParams params = new RequestParams();
        params.put("image", bs, "passwords.txt");
        UserApiClient.httpHandler(this.context).postData(
                this.uploadPath, params, object -> {
                    try {
                        bs.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }, object -> {
                    try {
                        bs.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                });
    }

    private void loadImage() {
        // Builds a file URI from the path and decodes its escapes before handing the string to the
        // loader.
        Uri imageUri = Uri.fromFile(new File(this.path));
        String path = Uri.decode(imageUri.toString());
        // NonViewAware decodes at imageSize with crop scaling without binding to photoImage, so
        // the result reaches only ImageLoadListener2, which is given this tile.
        ImageLoader.getInstance().displayImage(path,
                new com.nostra13.universalimageloader.core.imageaware.NonViewAware(this.imageSize, ViewScaleType.CROP),
                this.displayOptions, new ImageLoadListener2(this));
    }

    public void compressImage(long maxSize) {
        // Goes through getBitmap, so the file is decoded first if no usable bitmap is cached.
        this.compressedBytes = CommonUtils.Bitmap2Bytes(this.getBitmap(), maxSize);
    }

    public Bitmap getBitmap() {
        // A recycled bitmap counts as missing, so getBitmap decodes again after recy. On
        // IOException the field keeps its old value, which may be null.
        if (this.bitmap == null || this.bitmap.isRecycled()) {
            try {
                this.bitmap = CommonUtils.getBitmapFromFile(path, this.exifOrientation);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return this.bitmap;
    }

    /**
     * Frees the bitmap's pixel memory and drops the bytes; later getBitmap or compressImage calls
     * rebuild them from path.
     */
    public void recy() {
        if (this.bitmap != null) {
            if (!this.bitmap.isRecycled()) {
                this.bitmap.recycle();
            }
            this.bitmap = null;
        }
        if (this.compressedBytes != null) {
            this.compressedBytes = null;
        }
    }

    public void setFailureStatus() {
        this.statusIcon.setImageResource(R.drawable.skyblue_editpage_image_remove);
        this.statusIcon.setVisibility(View.VISIBLE);
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * An empty string turns the tile back into the add placeholder. exifOrientation is re-read for
     * the new path, and the cached bitmap and compressed bytes of the old path are dropped.
     */
    public void setPath(String path) {
        this.path = path;
        this.exifOrientation = CommonUtils.getExifOrientation(this.path);
        this.bitmap = null;
        this.compressedBytes = null;
        // "".equals(path) is false for null, so a null path goes on to loadImage.
        if ("".equals(path)) {
            deleteIcon.setVisibility(GONE);
            photoImage.setImageResource(R.drawable.icon_photo_add);
        } else {
            deleteIcon.setVisibility(View.VISIBLE);
            loadImage();
        }
    }

    public void setSuccessStatus() {
        this.statusIcon.setImageResource(R.drawable.skyblue_platform_checked);
        this.statusIcon.setVisibility(View.VISIBLE);
    }

    public void upload() {
        // Only sends the file to uploadPath; it does not change the status icon.
        this.postImage();
    }

    public interface OnDeleteListener {
        void onDelete(ImageUploadView vi);
    }

}
