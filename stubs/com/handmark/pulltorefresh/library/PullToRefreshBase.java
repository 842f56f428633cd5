package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for PullToRefresh (handmark), which is not served: a layout around one refreshable
 * view. A drag down past 60 dp at the top (or up at the end, see canPullUp) starts a refresh and
 * calls the listeners; setRefreshing(...) starts one from code, onRefreshComplete ends it.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode { DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private float downY;
    private OnRefreshListener<T> listener;
    private OnRefreshListener2<T> listener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the view shows its first row at the top. */
    protected abstract boolean isReadyForPullStart();

    /** True when the view shows its last row at the bottom. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener2 = listener;
    }

    public final void setRefreshing() {
        setRefreshing(true);
    }

    /** Starts a refresh in the current mode's direction and calls the listeners. */
    public final void setRefreshing(boolean doScroll) {
        if (!refreshing) {
            startRefresh(mode != Mode.PULL_FROM_END);
        }
    }

    public final void onRefreshComplete() {
        refreshing = false;
    }

    private void startRefresh(boolean fromStart) {
        refreshing = true;
        if (listener != null) {
            listener.onRefresh(this);
        } else if (listener2 != null) {
            if (fromStart) {
                listener2.onPullDownToRefresh(this);
            } else {
                listener2.onPullUpToRefresh(this);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !refreshing) {
            float threshold = 60 * getResources().getDisplayMetrics().density;
            float dy = event.getY() - downY;
            boolean start = mode == Mode.PULL_FROM_START || mode == Mode.BOTH;
            boolean end = mode == Mode.PULL_FROM_END || mode == Mode.BOTH;
            if (start && dy > threshold && isReadyForPullStart()) {
                startRefresh(true);
            } else if (end && -dy > threshold && isReadyForPullEnd()) {
                startRefresh(false);
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
