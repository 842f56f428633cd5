package com.qualeza.dunkshoe.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a photo fitted into the view with a crop frame on it. The frame keeps the crop mode's
 * ratio, moves when dragged inside and resizes by its corners, and always stays on the photo;
 * getCroppedBitmap() cuts the framed part out of the photo.
 */
public class CropImageView extends View {

    public enum CropMode {
        RATIO_FIT_IMAGE, RATIO_FREE, RATIO_4_3, RATIO_3_4, RATIO_16_9, RATIO_9_16, RATIO_1_1, CIRCLE, RATIO_CUSTOM
    }

    public enum ShowMode {
        SHOW_ALWAYS, NOT_SHOW, SHOW_ON_TOUCH
    }

    public enum TouchArea {
        CENTER, LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM, OUT_OF_BOUNDS
    }

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint overlayPaint = new Paint();
    private final RectF imageRect = new RectF();
    private final RectF frameRect = new RectF();
    private final float handleSize;
    private final float minFrameSize;
    private Bitmap bitmap;
    /** View pixels per photo pixel. */
    private float scale = 1;
    private CropMode cropMode = CropMode.RATIO_1_1;
    private ShowMode guideShowMode = ShowMode.SHOW_ALWAYS;
    private TouchArea touchArea = TouchArea.OUT_OF_BOUNDS;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        handleSize = 16 * density;
        minFrameSize = 50 * density;
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density);
        overlayPaint.setColor(0xAA000000);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
    }

    public void setGuideShowMode(ShowMode mode) {
        guideShowMode = mode;
        invalidate();
    }

    /** The crop frame in this view's coordinates. */
    public RectF getFrameRect() {
        return new RectF(frameRect);
    }

    /** The framed part of the photo at the photo's own size. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        int left = clamp(Math.round((frameRect.left - imageRect.left) / scale), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round((frameRect.top - imageRect.top) / scale), 0, bitmap.getHeight() - 1);
        int width = clamp(Math.round(frameRect.width() / scale), 1, bitmap.getWidth() - left);
        int height = clamp(Math.round(frameRect.height() / scale), 1, bitmap.getHeight() - top);
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    /** Fits the photo into the view, centred, and puts the frame back at its largest. */
    private void layoutImage() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || width <= 0 || height <= 0) {
            imageRect.setEmpty();
            frameRect.setEmpty();
            invalidate();
            return;
        }
        scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        float imageWidth = bitmap.getWidth() * scale;
        float imageHeight = bitmap.getHeight() * scale;
        float left = getPaddingLeft() + (width - imageWidth) / 2;
        float top = getPaddingTop() + (height - imageHeight) / 2;
        imageRect.set(left, top, left + imageWidth, top + imageHeight);
        resetFrame();
    }

    /** The largest frame of the mode's ratio on the photo, centred. */
    private void resetFrame() {
        float ratio = ratio();
        float width = imageRect.width();
        float height = imageRect.height();
        if (ratio > 0) {
            width = Math.min(width, height * ratio);
            height = width / ratio;
        }
        frameRect.set(imageRect.centerX() - width / 2, imageRect.centerY() - height / 2,
                imageRect.centerX() + width / 2, imageRect.centerY() + height / 2);
        invalidate();
    }

    /** Width over height of the frame; 0 when it is free. */
    private float ratio() {
        switch (CropImageViewSwitchMaps.$SwitchMap$com$qualeza$dunkshoe$view$CropImageView$CropMode[cropMode.ordinal()]) {
            case 1:
                return imageRect.height() > 0 ? imageRect.width() / imageRect.height() : 1;
            case 3:
                return 4f / 3;
            case 4:
                return 3f / 4;
            case 5:
                return 16f / 9;
            case 6:
                return 9f / 16;
            case 7:
            case 8:
            case 9:
                // no caller gives a custom ratio, so it stays square
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || frameRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchArea = touchArea(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                return touchArea != TouchArea.OUT_OF_BOUNDS;
            case MotionEvent.ACTION_MOVE:
                move(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchArea = TouchArea.OUT_OF_BOUNDS;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private TouchArea touchArea(float x, float y) {
        if (near(x, y, frameRect.left, frameRect.top)) {
            return TouchArea.LEFT_TOP;
        } else if (near(x, y, frameRect.right, frameRect.top)) {
            return TouchArea.RIGHT_TOP;
        } else if (near(x, y, frameRect.left, frameRect.bottom)) {
            return TouchArea.LEFT_BOTTOM;
        } else if (near(x, y, frameRect.right, frameRect.bottom)) {
            return TouchArea.RIGHT_BOTTOM;
        }
        return frameRect.contains(x, y) ? TouchArea.CENTER : TouchArea.OUT_OF_BOUNDS;
    }

    private boolean near(float x, float y, float cornerX, float cornerY) {
        return Math.abs(x - cornerX) <= handleSize && Math.abs(y - cornerY) <= handleSize;
    }

    private void move(float dx, float dy) {
        switch (CropImageViewSwitchMaps.$SwitchMap$com$qualeza$dunkshoe$view$CropImageView$TouchArea[touchArea.ordinal()]) {
            case 1:
                // the whole frame moves, as far as the photo's edges
                dx = Math.max(imageRect.left - frameRect.left, Math.min(imageRect.right - frameRect.right, dx));
                dy = Math.max(imageRect.top - frameRect.top, Math.min(imageRect.bottom - frameRect.bottom, dy));
                frameRect.offset(dx, dy);
                break;
            case 2:
                resize(dx, dy, true, true);
                break;
            case 3:
                resize(dx, dy, false, true);
                break;
            case 4:
                resize(dx, dy, true, false);
                break;
            case 5:
                resize(dx, dy, false, false);
                break;
            default:
                break;
        }
    }

    /**
     * Moves one corner while the opposite one stays: the frame keeps the ratio, no smaller than
     * the least frame size (or the photo, when that is smaller) and no larger than the photo.
     */
    private void resize(float dx, float dy, boolean left, boolean top) {
        float anchorX = left ? frameRect.right : frameRect.left;
        float anchorY = top ? frameRect.bottom : frameRect.top;
        float maxWidth = left ? anchorX - imageRect.left : imageRect.right - anchorX;
        float maxHeight = top ? anchorY - imageRect.top : imageRect.bottom - anchorY;
        float width = frameRect.width() + (left ? -dx : dx);
        float height = frameRect.height() + (top ? -dy : dy);
        float ratio = ratio();
        if (ratio > 0) {
            width = fit(width, minFrameSize, Math.min(maxWidth, maxHeight * ratio));
            height = width / ratio;
        } else {
            width = fit(width, minFrameSize, maxWidth);
            height = fit(height, minFrameSize, maxHeight);
        }
        frameRect.set(left ? anchorX - width : anchorX, top ? anchorY - height : anchorY,
                left ? anchorX : anchorX + width, top ? anchorY : anchorY + height);
    }

    private static float fit(float value, float min, float max) {
        return Math.min(Math.max(value, Math.min(min, max)), max);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || imageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        // darkens the photo around the frame
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(imageRect, Path.Direction.CW);
        outside.addRect(frameRect, Path.Direction.CW);
        canvas.drawPath(outside, overlayPaint);
        canvas.drawRect(frameRect, framePaint);
        boolean guides;
        switch (CropImageViewSwitchMaps.$SwitchMap$com$qualeza$dunkshoe$view$CropImageView$ShowMode[guideShowMode.ordinal()]) {
            case 1:
                guides = true;
                break;
            case 3:
                guides = touchArea != TouchArea.OUT_OF_BOUNDS;
                break;
            default:
                guides = false;
                break;
        }
        if (guides) {
            for (int i = 1; i < 3; i++) {
                float x = frameRect.left + frameRect.width() * i / 3;
                float y = frameRect.top + frameRect.height() * i / 3;
                canvas.drawLine(x, frameRect.top, x, frameRect.bottom, framePaint);
                canvas.drawLine(frameRect.left, y, frameRect.right, y, framePaint);
            }
        }
        float half = handleSize / 4;
        for (float[] corner : new float[][]{{frameRect.left, frameRect.top}, {frameRect.right, frameRect.top},
                {frameRect.left, frameRect.bottom}, {frameRect.right, frameRect.bottom}}) {
            canvas.drawRect(new Rect((int) (corner[0] - half), (int) (corner[1] - half), (int) (corner[0] + half), (int) (corner[1] + half)), framePaint);
        }
    }
}
