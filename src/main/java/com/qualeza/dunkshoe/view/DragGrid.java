package com.qualeza.dunkshoe.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.qualeza.dunkshoe.feed.GridExchangeAdapter;

/**
 * A grid of the user's channels that can be reordered by long-press and drag: the pressed cell
 * floats under the finger, the cells between its place and the finger shift by one, and on
 * release the order is kept. The first cell never moves. It shows all its rows, for use inside a
 * scrolling page.
 */
public class DragGrid extends GridView {
    // Touch point of the last press, in grid coordinates.
    int downX;
    int downY;
    // Touch point inside the dragged cell.
    int dragOffsetX;
    int dragOffsetY;
    // The grid's offset on the screen: raw minus local coordinates.
    int windowOffsetX;
    int windowOffsetY;
    int startPosition;
    int dragPosition;
    int dropPosition;
    int itemHeight;
    int itemWidth;
    int itemTotalCount;
    int columnCount = 4;
    int rowCount;
    int remainder;
    boolean isMoving = false;
    // toString of the last shift animation started; its end commits the exchange.
    String lastAnimationId;
    View dragItemView;
    Vibrator vibrator;
    private ImageView dragImageView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;

    public DragGrid(Context context) {
        super(context);
        init(context);
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        columnCount = numColumns;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) ev.getX();
            downY = (int) ev.getY();
            // A copy: the system reuses the event object once it is dispatched.
            setOnItemLongClickListener(new DragItemLongClickListener(this, MotionEvent.obtain(ev)));
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragImageView != null && dragPosition != AdapterView.INVALID_POSITION) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    onDrag((int) ev.getRawX(), (int) ev.getRawY());
                    if (!isMoving) {
                        onMove(x, y);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    stopDrag();
                    onDrop();
                    requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Shows the cell's image in a floating window under the finger.
     */
    void startDrag(Bitmap bitmap, int rawX, int rawY) {
        stopDrag();
        int[] rootLocation = new int[2];
        getRootView().getLocationOnScreen(rootLocation);
        windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        windowParams.x = rawX - dragOffsetX - rootLocation[0];
        windowParams.y = rawY - dragOffsetY - rootLocation[1];
        windowParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.token = getWindowToken();
        ImageView image = new ImageView(getContext());
        image.setImageBitmap(bitmap);
        windowManager.addView(image, windowParams);
        dragImageView = image;
    }

    /**
     * The pressed cell stays hidden while it is dragged, also after the cells are redrawn.
     */
    void onDragStarted() {
        ((GridExchangeAdapter) getAdapter()).setShowDropItem(false);
    }

    private void onDrag(int rawX, int rawY) {
        if (dragImageView == null) {
            return;
        }
        int[] rootLocation = new int[2];
        getRootView().getLocationOnScreen(rootLocation);
        windowParams.x = rawX - dragOffsetX - rootLocation[0];
        windowParams.y = rawY - dragOffsetY - rootLocation[1];
        windowManager.updateViewLayout(dragImageView, windowParams);
    }

    /**
     * When the finger is over another cell (not the first one), shifts the cells between by one
     * place toward the dragged cell's old place.
     */
    private void onMove(int x, int y) {
        int position = pointToPosition(x, y);
        if (position == AdapterView.INVALID_POSITION || position == 0 || position == dragPosition) {
            return;
        }
        dropPosition = position;
        int step = dropPosition > dragPosition ? 1 : -1;
        for (int p = dragPosition + step; p != dropPosition + step; p += step) {
            View from = getChildAt(p - getFirstVisiblePosition());
            View to = getChildAt(p - step - getFirstVisiblePosition());
            if (from == null || to == null) {
                continue;
            }
            Animation animation = new TranslateAnimation(0, to.getLeft() - from.getLeft(),
                    0, to.getTop() - from.getTop());
            animation.setFillAfter(true);
            animation.setDuration(300L);
            animation.setAnimationListener(new DragAnimationListener(this));
            // Only the last shift commits the exchange, once all have ended.
            lastAnimationId = animation.toString();
            from.startAnimation(animation);
        }
    }

    private void onDrop() {
        GridExchangeAdapter adapter = (GridExchangeAdapter) getAdapter();
        adapter.setShowDropItem(true);
        adapter.notifyDataSetChanged();
        dragPosition = AdapterView.INVALID_POSITION;
    }

    private void stopDrag() {
        if (dragImageView != null) {
            windowManager.removeView(dragImageView);
            dragImageView = null;
        }
    }

    /**
     * Measured to show every row, since the page around it scrolls.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
