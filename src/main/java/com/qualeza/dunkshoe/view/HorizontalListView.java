package com.qualeza.dunkshoe.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * A list whose items stand side by side and scroll sideways (drag and fling). Only the items in
 * sight are views: those that leave are recycled into the ones that come in.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    ListAdapter adapter;
    /** The item just left of the first child view, -1 at the start. */
    int leftViewIndex = -1;
    /** The item just right of the last child view. */
    private int rightViewIndex = 0;
    /** The scroll offset that the next layout shows; currentX is the one shown. */
    int nextX;
    private int currentX;
    private int maxX = Integer.MAX_VALUE;
    /** The left edge of the first child view, before the next layout's shift. */
    private int displayOffset;
    boolean dataChanged = false;
    OnItemSelectedListener onItemSelectedListener;
    OnItemClickListener onItemClickListener;
    OnItemLongClickListener onItemLongClickListener;
    OnScrollListener scrollListener;
    private final Scroller scroller;
    private final GestureDetector gesture;
    private final LinkedList<View> recycled = new LinkedList<>();
    private final DataSetObserver dataObserver = new HorizontalListDataObserver(this);

    /** Told before each drag step moves the list. */
    public interface OnScrollListener {
        void onScroll();
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gesture = new GestureDetector(context, new HorizontalListGestureListener(this));
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter listAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = listAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        reset();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /** Back to the first item, all views dropped. */
    synchronized void reset() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        nextX = 0;
        currentX = 0;
        maxX = Integer.MAX_VALUE;
        displayOffset = 0;
        scroller.forceFinished(true);
        recycled.clear();
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            dataChanged = false;
            reset();
        }
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        int dx = currentX - nextX;
        dropHiddenViews(dx);
        fillViews(dx);
        displayOffset += dx;
        int x = displayOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // a long jump may have added views that the shift left out of sight
        dropHiddenViews(0);
        currentX = nextX;
        // a fling goes on; or the end, first seen now, lies left of where the list went
        if (!scroller.isFinished() || currentX > maxX) {
            post(new HorizontalListLayoutRunnable(this));
        }
    }

    /** Recycles the views that the shift by dx moves out of sight. */
    private void dropHiddenViews(int dx) {
        View first = getChildAt(0);
        while (first != null && first.getRight() + dx <= 0) {
            displayOffset += first.getMeasuredWidth();
            recycled.offer(first);
            removeViewInLayout(first);
            leftViewIndex++;
            first = getChildAt(0);
        }
        View last = getChildAt(getChildCount() - 1);
        while (last != null && last.getLeft() + dx >= getWidth()) {
            recycled.offer(last);
            removeViewInLayout(last);
            rightViewIndex--;
            last = getChildAt(getChildCount() - 1);
        }
    }

    /** Adds views for the items that the shift by dx brings into sight, on either side. */
    private void fillViews(int dx) {
        int edge = displayOffset + dx;
        for (int i = 0; i < getChildCount(); i++) {
            edge += getChildAt(i).getMeasuredWidth();
        }
        while (edge < getWidth() && rightViewIndex < adapter.getCount()) {
            edge += addItemView(rightViewIndex, -1);
            if (rightViewIndex == adapter.getCount() - 1) {
                // the last item's right edge: the list scrolls no further than to show it
                maxX = Math.max(0, nextX + edge - getWidth());
            }
            rightViewIndex++;
        }
        while (displayOffset + dx > 0 && leftViewIndex >= 0) {
            displayOffset -= addItemView(leftViewIndex, 0);
            leftViewIndex--;
        }
    }

    /** Adds and measures the item's view at index (-1 at the end); gives its width. */
    private int addItemView(int position, int index) {
        View child = adapter.getView(position, recycled.poll(), this);
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, index, params, true);
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
        return child.getMeasuredWidth();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        return gesture.onTouchEvent(ev) || handled;
    }

    boolean onDown(MotionEvent e) {
        scroller.forceFinished(true);
        return true;
    }

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (this) {
            scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();
        return true;
    }
}
