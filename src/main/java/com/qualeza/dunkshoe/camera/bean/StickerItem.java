/*
 * A sticker placed on a canvas that the user can drag, scale, rotate and delete, with its picture
 * drawn by a subclass through drawContent. It keeps a center point, a scale and a rotation, plus
 * an axis-aligned bounds rectangle that stays the unscaled, unrotated size of the image around
 * that center. The matrix undoes the draw transform, so a touch is mapped back into the sticker's
 * own frame and then checked against the bounds or a handle box there. A caller first classifies a
 * touch with getTouchStatus or isReadyToDrag, which store touchStatus, and later calls
 * dealTouchEvent or updateOffset.
 */
package com.qualeza.dunkshoe.camera.bean;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.image.DebugLog;

public abstract class StickerItem extends android.graphics.drawable.Drawable implements Cloneable {
  /**
   * Screen-space rectangle of the image at scale 1 with no rotation, centered on centerX and
   * centerY; the hit tests compare against it after mapping the touch through matrix.
   */
  private RectF bounds;
  private Paint borderPaint;
  private Drawable deleteIcon;
  private float rotation;
  protected float scale;
  private Drawable rotateIcon;
  /**
   * Holds 0 for no hit, 1 for the body, 2 for the delete handle, 3 for the top-right handle and 4
   * for the scale/rotate handle, as set by the hit-test methods.
   */
  public int touchStatus;
  private float centerX;
  private float centerY;
  /**
   * Inverse of the transform in draw: it scales by 1/scale and then rotates by -rotation, both
   * around the center.
   */
  private Matrix matrix;
  /**
   * Handle radius in pixels: 10 density-independent units, so 30 px at density 3.
   */
  public final float handleSize;
  public final float minPadding;
  private boolean editable;
  protected Drawable image;

  public StickerItem(Resources resources, Drawable image, int centerX, int centerY) {
    this.touchStatus = 0;
    this.editable = true;
    this.centerX = 0;
    this.centerY = 0;
    this.rotation = 0;
    this.scale = 1;
    this.matrix = new Matrix();
    this.bounds = new RectF();
    this.deleteIcon = resources.getDrawable(R.drawable.icon_sticker_edit_del);
    this.rotateIcon = resources.getDrawable(R.drawable.icon_sticker_edit_rotate_scale);
    this.minPadding = 4.0F;
    this.handleSize = 10.0F * resources.getDisplayMetrics().density;
    // image has to be set before initBounds runs, because getIntrinsicWidth and getIntrinsicHeight
    // read it.
    this.image = image;
    this.centerX = centerX;
    this.centerY = centerY;
    this.borderPaint = new Paint();
    this.borderPaint.setColor(Color.WHITE);
    this.borderPaint.setStrokeWidth(4);
    this.borderPaint.setStyle(Paint.Style.STROKE);
    this.borderPaint.setAntiAlias(true);
    this.initBounds();
  }

  /**
   * Checks for a box of half-size handleSize+4 around the top-left corner of bounds. With
   * handleSize 30 and the corner at (100, 200), a mapped touch must fall in x [66, 134) and y
   * [166, 234).
   */
  private boolean isTouchDelete(float x, float y) {

    float left = bounds.left - this.handleSize - 4.0F;
    float top = bounds.top - this.handleSize - 4.0F;
    float right = bounds.left + this.handleSize + 4.0F;
    float bottom = bounds.top + this.handleSize + 4.0F;
    float[] point = new float[] {x, y};
    DebugLog.debug("DEBUG", "x: " + x + "; y: " + y);
    this.matrix.mapPoints(point);
    float newX = point[0];
    float newY = point[1];
    DebugLog.debug("DEBUG", "newX: " + newX + "; newY: " + newY);
    return left < right && top < bottom && newX >= left && newX < right && newY >= top &&
        newY < bottom;
  }

  private void initBounds() {
    float halfWidth = (float) this.getIntrinsicWidth() / 2.0F;
    float halfHeight = (float) this.getIntrinsicHeight() / 2.0F;
    this.bounds.left = (float) this.centerX - halfWidth;
    this.bounds.right = halfWidth + (float) this.centerX;
    this.bounds.top = (float) this.centerY - halfHeight;
    this.bounds.bottom = halfHeight + (float) this.centerY;
    this.updateMatrix();
  }

  /**
   * Example: with scale 2 and rotation 0, a touch 40 px right of the center maps to 20 px right of
   * it, which matches the unscaled bounds.
   */
  protected void updateMatrix() {
    this.matrix.reset();
    this.matrix.setScale(1 / this.scale, 1 / this.scale, (float) this.centerX,
        (float) this.centerY);
    this.matrix.postRotate(-this.rotation, (float) this.centerX, (float) this.centerY);
  }

  @Override
  protected StickerItem clone() throws CloneNotSupportedException {
    // super.clone shares the icons and the border paint with this sticker. Matrix and bounds get
    // their own copies, so moving the clone leaves the source in place. The clone is not editable,
    // so draw shows it without a border or handles.
    StickerItem stickerItem = (StickerItem) super.clone();
    stickerItem.touchStatus = 0;
    stickerItem.editable = false;
    stickerItem.centerX = this.centerX;
    stickerItem.centerY = this.centerY;
    stickerItem.rotation = this.rotation;
    stickerItem.scale = this.scale;
    stickerItem.image = this.image;
    stickerItem.matrix = new Matrix(this.matrix);
    stickerItem.bounds = new RectF(this.bounds);
    return stickerItem;
  }

  /**
   * Only acts in state 4. Scale is the touch's distance from the center divided by the
   * half-diagonal. Rotation is the angle between that diagonal and the touch. For a 200x100 image,
   * a touch at center+(100, 50) gives scale 1 and rotation 0.
   */
  public void dealTouchEvent(float x, float y) {
    if (2 != this.touchStatus && 3 != this.touchStatus) {
      if (4 == this.touchStatus) {
        float halfWidth = (float) this.getIntrinsicWidth() / 2.0F;
        float halfHeight = (float) this.getIntrinsicHeight() / 2.0F;
        float length1 = PointF.length(x - (float) this.centerX, y - (float) this.centerY);
        float length2 = PointF.length(halfWidth, halfHeight);
        this.scale = length1 / length2;
        this.rotation = (float) Math.toDegrees(Math.atan2(halfWidth, halfHeight) -
            Math.atan2(x - (float) this.centerX, y - (float) this.centerY));
        // Scale is clamped at 0.3 so the sticker cannot shrink to nothing or invert.
        if (this.scale < 0.3F) {
          this.scale = 0.3F;
        }

        DebugLog.debug("DEBUG", "scale: " + this.scale + "; degree: " + this.rotation);
        this.updateMatrix();
      }
    }
  }

  protected abstract void drawContent(Canvas canvas, float x, float y);

  /**
   * Does the same transform as draw, but divides position and scale by zoomRate and leaves out the
   * border and handles. With zoomRate 2, a sticker centered at (400, 300) is drawn at (200, 150)
   * at half size.
   */
  public void doDraw(Canvas canvas, float zoomRate) {
    if (this.image != null) {
      canvas.save();
      canvas.translate(this.centerX / zoomRate, this.centerY / zoomRate);
      canvas.scale(this.scale / zoomRate, this.scale / zoomRate);
      canvas.rotate(this.rotation);
      this.drawContent(canvas, 0.0F, 0.0F);
      canvas.restore();
    }
  }

  @Override
  public void draw(Canvas canvas) {
    if (this.image == null) {
      return;
    }
    canvas.save();
    // drawContent is called at origin (0, 0) after translate, scale and rotate, so the content is
    // centered on the sticker's center.
    canvas.translate((float) this.centerX, (float) this.centerY);
    canvas.scale(this.scale, this.scale);
    canvas.rotate(this.rotation);
    this.drawContent(canvas, 0.0F, 0.0F);
    if (this.editable) {
      // Stroke width and handle size are divided by scale, so they stay about 4 px and handleSize
      // on screen whatever the zoom.
      float realScale = 4.0F / this.scale;
      this.borderPaint.setStrokeWidth(realScale);
      RectF bounds = new RectF(-(float) this.getIntrinsicWidth() / 2.0F - realScale,
          -(float) this.getIntrinsicHeight() / 2.0F - realScale,
          (float) this.getIntrinsicWidth() / 2.0F + realScale,
          (float) this.getIntrinsicHeight() / 2.0F + realScale);
      canvas.drawRoundRect(bounds, 0.0F, 0.0F, this.borderPaint);
      float realSize = this.handleSize / this.scale;
      this.deleteIcon.setBounds((int) (bounds.left - realSize + 0.5F),
          (int) (bounds.top - realSize + 0.5F), (int) (bounds.left + realSize + 0.5F),
          (int) (bounds.top + realSize + 0.5F));
      this.deleteIcon.draw(canvas);
      this.rotateIcon.setBounds((int) (bounds.right - realSize - 1.0F),
          (int) (bounds.bottom - realSize - 1.0F), (int) (bounds.right + realSize + 1.0F),
          (int) (bounds.bottom + realSize + 1.0F));
      this.rotateIcon.draw(canvas);
    }
    canvas.restore();
  }

  public String getInputText() {
    return "";
  }

  @Override
  public int getIntrinsicHeight() {
    return this.image.getIntrinsicHeight();
  }

  @Override
  public int getIntrinsicWidth() {
    return this.image.getIntrinsicWidth();
  }

  @Override
  public int getOpacity() {
    return 0;
  }

  /**
   * Handle boxes can overlap, and the order of checks settles ties: delete comes first, then the
   * top-right handle, then scale/rotate.
   */
  public int getTouchStatus(float x, float y) {
    if (this.isTouchDelete(x, y)) {
      this.touchStatus = 2;
    } else if (this.isTouchMore(x, y)) {
      this.touchStatus = 3;
    } else if (this.isTouchScaleRotate(x, y)) {
      this.touchStatus = 4;
    } else {
      this.touchStatus = 0;
    }
    return this.touchStatus;
  }

  public boolean isReadyToDrag(float x, float y) {
    float[] point = new float[] {x, y};
    this.matrix.mapPoints(point);
    float newX = point[0];
    float newY = point[1];
    boolean flag = false;
    // The mapped coordinates are cut to int before the containment test.
    if (this.bounds.contains((int) newX, (int) newY)) {
      this.touchStatus = 1;
      flag = true;
    } else {
      this.touchStatus = 0;
    }
    return flag;
  }

  public boolean isTouchMore(float x, float y) {
    float left = this.bounds.right - this.handleSize - 4.0F;
    float top = this.bounds.top - this.handleSize - 4.0F;
    float right = this.bounds.right + this.handleSize + 4.0F;
    float bottom = this.bounds.top + this.handleSize + 4.0F;
    float[] point = new float[] {x, y};
    this.matrix.mapPoints(point);
    float newX = point[0];
    float newY = point[1];
    return left < right && top < bottom && newX >= left && newX < right && newY >= top &&
        newY < bottom;
  }

  /**
   * The box half-size is (handleSize+8)/scale in the unscaled frame around the bottom-right
   * corner. After the matrix mapping this gives a fixed on-screen size.
   */
  public boolean isTouchScaleRotate(float x, float y) {
    float left = this.bounds.right - ((this.handleSize + 8.0F) / this.scale);
    float top = this.bounds.bottom - ((this.handleSize + 8.0F) / this.scale);
    float right = this.bounds.right + ((this.handleSize + 8.0F) / this.scale);
    float bottom = this.bounds.bottom + ((this.handleSize + 8.0F) / this.scale);
    float[] point = new float[] {x, y};
    this.matrix.mapPoints(point);
    float newX = point[0];
    float newY = point[1];
    return left < right && top < bottom && newX >= left && newX < right && newY >= top &&
        newY < bottom;
  }

  @Override
  public void setAlpha(int alpha) {
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
  }

  public void setEditable(boolean flag) {
    this.editable = flag;
  }

  public void setScale(float scale) {
    this.scale = scale;
    this.updateMatrix();
  }

  public void setText(String text) {
  }

  /**
   * Bounds and center move together so the hit tests and drawing stay in step. The matrix is
   * rebuilt because its pivot is the center.
   */
  public void updateOffset(float dx, float dy) {
    this.bounds.offset(dx, dy);
    this.centerX += dx;
    this.centerY += dy;
    this.updateMatrix();
  }
}
