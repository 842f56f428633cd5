/*
 * Starts a drag when a grid item is long-pressed. It records the start position, the item size and
 * the grid's row count, plus the offsets between touch point, item and screen. It then snapshots
 * the item into a bitmap, vibrates, passes the bitmap to the grid's startDrag and hides the real
 * item. Touch coordinates come from the MotionEvent given at construction.
 */
package com.qualeza.dunkshoe.view;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;

class DragItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final DragGrid grid;
    final MotionEvent event;

    DragItemLongClickListener(DragGrid grid, MotionEvent event) {

        this.grid = grid;
        this.event = event;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View view, int position, long arg3) {

        int moveX = (int) event.getX();
        int moveY = (int) event.getY();
        grid.startPosition = position;
        grid.dragPosition = position;
        // 第一项不可拖动
        if(grid.startPosition == 0) {
            return false;
        }
        // getChildAt counts only on-screen children, so the adapter position is shifted by the
        // first visible one. For example, position 12 with first visible 8 is child 4.
        ViewGroup itemView = (ViewGroup) grid.getChildAt(grid.dragPosition - grid.getFirstVisiblePosition());
        TextView label = (TextView) itemView.findViewById(R.id.text_item);
        label.setSelected(true);
        label.setEnabled(false);
        grid.itemHeight = itemView.getHeight();
        grid.itemWidth = itemView.getWidth();
        grid.itemTotalCount = grid.getCount();
        // Row count is a ceiling division: 10 items in 4 columns give 10 / 4 = 2 with remainder 2,
        // so 3 rows.
        int page = grid.itemTotalCount / grid.columnCount;
        grid.remainder = grid.itemTotalCount % grid.columnCount;
        if(grid.remainder != 0) {
            page++;
        }
        grid.rowCount = page;
        if(grid.dragPosition != -1) {
            // dragOffset is where the finger sits inside the item. windowOffset is the gap between
            // view and screen coordinates, taken as raw minus local touch position.
            grid.dragOffsetX = grid.downX - itemView.getLeft();
            grid.dragOffsetY = grid.downY - itemView.getTop();
            grid.windowOffsetX = (int) (event.getRawX() - moveX);
            grid.windowOffsetY = (int) (event.getRawY() - moveY);
            grid.dragItemView = itemView;
            // The old cache is dropped first, so the snapshot is redrawn with the selected,
            // disabled label set above.
            itemView.destroyDrawingCache();
            itemView.setDrawingCacheEnabled(true);
            Bitmap bm = Bitmap.createBitmap(itemView.getDrawingCache());
            //震动一下
            grid.vibrator.vibrate(50);
            grid.startDrag(bm, (int) event.getRawX(), (int) event.getRawY());
            grid.onDragStarted();
            itemView.setVisibility(View.INVISIBLE);
            grid.isMoving = false;
            // 阻止父容器拦截触摸事件
            grid.requestDisallowInterceptTouchEvent(true);
            // Returning true consumes the long press.
            return true;
        }
        return false;
    }
}
