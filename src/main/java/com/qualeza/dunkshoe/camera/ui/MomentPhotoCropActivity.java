package com.qualeza.dunkshoe.camera.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.camera.bean.StickerItem;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.image.ImageUtils;
import com.qualeza.dunkshoe.view.CropImageView;
import com.qualeza.dunkshoe.view.NavigationBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Edits the picked photos one after another: each is cropped in a square work area by the chosen
 * crop mode and may get stickers, which can be dragged, turned and scaled by their corner handle
 * and removed by their other handle. "下一步" keeps the edit in PhotoEditor and moves on; after
 * the last photo the post is written.
 */
public class MomentPhotoCropActivity extends Activity {

    private static final int[] STICKERS = {R.drawable.sticker_shoe, R.drawable.sticker_like, R.drawable.sticker_cool};

    View cropContainer;
    int cropViewMaxWidth;
    int cropViewMaxHeight;
    /** The side of the square work area. */
    int cropSize;
    int currentPhoto;
    private CropImageView cropImageView;
    private final ArrayList<StickerItem> stickers = new ArrayList<>();
    private StickerItem touchedSticker;
    private float lastX;
    private float lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_photo_crop);
        ((NavigationBar) findViewById(R.id.crop_nav)).setTitle("编辑图片");
        cropContainer = findViewById(R.id.crop_container);
        cropImageView = findViewById(R.id.crop_image);
        cropImageView.setGuideShowMode(CropImageView.ShowMode.SHOW_ON_TOUCH);
        cropImageView.setOnTouchListener((view, event) -> onStickerTouch(event));
        cropSize = getResources().getDisplayMetrics().widthPixels;
        findViewById(R.id.crop_mode_1_1).setOnClickListener(v -> cropImageView.setCropMode(CropImageView.CropMode.RATIO_1_1));
        findViewById(R.id.crop_mode_4_3).setOnClickListener(v -> cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3));
        findViewById(R.id.crop_mode_3_4).setOnClickListener(v -> cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4));
        findViewById(R.id.crop_mode_free).setOnClickListener(v -> cropImageView.setCropMode(CropImageView.CropMode.RATIO_FREE));
        LinearLayout stickerBar = findViewById(R.id.crop_stickers);
        int size = CommonUtils.dip2px(this, 56);
        for (int sticker : STICKERS) {
            ImageView thumb = new ImageView(this);
            thumb.setImageResource(sticker);
            thumb.setOnClickListener(v -> addSticker(sticker));
            stickerBar.addView(thumb, new LinearLayout.LayoutParams(size, size));
        }
        findViewById(R.id.crop_next).setOnClickListener(v -> next());
        cropContainer.getViewTreeObserver().addOnGlobalLayoutListener(new CropLayoutListener(this));
    }

    /** The largest square that the container holds, no larger than the given side. */
    int fitCropSize(int size) {
        return Math.min(size, Math.min(cropViewMaxWidth, cropViewMaxHeight));
    }

    void setCropSize(int size) {
        ViewGroup.LayoutParams params = cropImageView.getLayoutParams();
        params.width = size;
        params.height = size;
        cropImageView.setLayoutParams(params);
    }

    /** Shows the photo at the position in PhotoEditor's selection, without stickers. */
    void loadPhoto(int position) {
        String path = PhotoEditor.photoPaths.get(position);
        PhotoEditor.currentPhotoPath = path;
        for (StickerItem sticker : stickers) {
            cropContainer.getOverlay().remove(sticker);
        }
        stickers.clear();
        try {
            cropImageView.setImageBitmap(CommonUtils.getBitmapFromFile(path, CommonUtils.getExifOrientation(path)));
        } catch (IOException e) {
            cropImageView.setImageBitmap(null);
        }
    }

    /** Puts a sticker in the middle of the crop frame. */
    private void addSticker(int drawableId) {
        Drawable image = getResources().getDrawable(drawableId);
        RectF frame = cropImageView.getFrameRect();
        StickerItem sticker = new StickerItem(getResources(), image,
                (int) (cropImageView.getLeft() + frame.centerX()), (int) (cropImageView.getTop() + frame.centerY())) {
            @Override
            protected void drawContent(Canvas canvas, float x, float y) {
                int halfWidth = image.getIntrinsicWidth() / 2;
                int halfHeight = image.getIntrinsicHeight() / 2;
                image.setBounds((int) x - halfWidth, (int) y - halfHeight, (int) x + halfWidth, (int) y + halfHeight);
                image.draw(canvas);
            }
        };
        sticker.setBounds(0, 0, cropContainer.getWidth(), cropContainer.getHeight());
        stickers.add(sticker);
        cropContainer.getOverlay().add(sticker);
        cropContainer.invalidate();
    }

    /** Touches on a sticker or its handles go to the sticker; the others to the crop frame. */
    private boolean onStickerTouch(MotionEvent event) {
        float x = event.getX() + cropImageView.getLeft();
        float y = event.getY() + cropImageView.getTop();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchedSticker = null;
            for (int i = stickers.size() - 1; i >= 0 && touchedSticker == null; i--) {
                StickerItem sticker = stickers.get(i);
                int status = sticker.getTouchStatus(x, y);
                if (status == 2) {
                    stickers.remove(sticker);
                    cropContainer.getOverlay().remove(sticker);
                    cropContainer.invalidate();
                    return true;
                } else if (status == 4 || sticker.isReadyToDrag(x, y)) {
                    touchedSticker = sticker;
                }
            }
        } else if (touchedSticker != null && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (touchedSticker.touchStatus == 4) {
                touchedSticker.dealTouchEvent(x, y);
            } else {
                touchedSticker.updateOffset(x - lastX, y - lastY);
            }
            cropContainer.invalidate();
        }
        lastX = x;
        lastY = y;
        boolean handled = touchedSticker != null;
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            touchedSticker = null;
        }
        return handled;
    }

    /** Keeps the cropped photo with its stickers as the edit of the current photo, then moves on. */
    private void next() {
        Bitmap cropped = cropImageView.getCroppedBitmap();
        if (cropped != null) {
            RectF frame = cropImageView.getFrameRect();
            // the stickers sit in the container; the cropped photo starts at the frame's corner
            for (StickerItem sticker : stickers) {
                sticker.updateOffset(-(cropImageView.getLeft() + frame.left), -(cropImageView.getTop() + frame.top));
            }
            Bitmap edited = PhotoEditor.doDraw(cropped, frame.width() / cropped.getWidth(), stickers, new Matrix(), new Paint());
            File folder = new File(getCacheDir(), "edit");
            folder.mkdirs();
            File file = new File(folder, System.currentTimeMillis() + "_" + currentPhoto + ".jpg");
            if (ImageUtils.saveBitmap(edited, file.getPath(), 90)) {
                PhotoEditor.editedPaths.put(PhotoEditor.photoPaths.get(currentPhoto), file.getPath());
                PhotoEditor.editPaths.add(file.getPath());
            }
        }
        if (currentPhoto + 1 < PhotoEditor.photoPaths.size()) {
            loadPhoto(++currentPhoto);
        } else {
            startActivity(new Intent(this, MomentPostActivity.class));
            finish();
        }
    }
}
