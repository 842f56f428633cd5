package com.qualeza.dunkshoe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Two pages, one above the other, each the container's height: pulling up at the end of the upper
 * page slides to the lower one, pulling down at the top of the lower page slides back. A release
 * past a third of the way finishes the slide; a shorter one springs back.
 */
public class ScrollViewContainer extends RelativeLayout {

    /** How far the pages are moved up, from 0 (upper page) to -viewHeight (lower page). */
    float moveLen;
    /** 0: sliding to the lower page, 1: sliding back to the upper one, 2: still. */
    int scrollState = 2;
    int viewHeight;
    int currentViewIndex;
    /** A release has sent the pages to the lower page and they are still on their way. */
    boolean autoScrollPending;
    Timer timer = new Timer();
    private final ScrollAnimHandler handler = new ScrollAnimHandler(this);
    private float lastY;
    private boolean dragging;

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = (int) moveLen;
        for (int i = 0; i < Math.min(2, getChildCount()); i++) {
            View child = getChildAt(i);
            child.layout(0, top, getMeasuredWidth(), top + viewHeight);
            top += viewHeight;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (autoScrollPending || getChildCount() < 2) {
            return autoScrollPending || super.dispatchTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // the upper page pulled up at its end, or the lower page pulled down at its top
                boolean pull = currentViewIndex == 0 ? !getChildAt(0).canScrollVertically(1) && (dy < 0 || moveLen < 0)
                        : !getChildAt(1).canScrollVertically(-1) && (dy > 0 || moveLen > -viewHeight);
                if (pull) {
                    dragging = true;
                    moveLen = Math.max(-viewHeight, Math.min(0, moveLen + dy));
                    requestLayout();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean toLower = currentViewIndex == 0 ? moveLen <= -viewHeight / 3f : moveLen < -viewHeight * 2 / 3f;
                    scrollState = toLower ? 0 : 1;
                    autoScrollPending = toLower;
                    startSliding();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /** The handler moves the pages a step on each tick until they settle. */
    private void startSliding() {
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 0, 2);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        timer.cancel();
    }
}
