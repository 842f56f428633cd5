package com.qualeza.dunkshoe.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

/**
 * A two-column grid with pull-to-refresh and load-more, the grid kind of CustomListView: pulling
 * down at the top past a threshold and letting go refreshes; tapping the footer below the grid
 * loads more. The owner ends each with onRefreshComplete or
 * onLoadMoreComplete.
 */
public class CustomGridView extends LinearLayout implements View.OnTouchListener {

    /**
     * States: 0 idle; refreshState 1 pulling, 2 refreshing; loadMoreState 1 loading.
     */
    public int refreshState = 0;
    public int loadMoreState = 0;
    public boolean refreshEnabled = false;
    public boolean loadMoreEnabled = false;

    private final TextView headerView;
    private final GridView gridView;
    private final TextView footerView;
    private final int pullThreshold;
    private float downY = -1;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    public CustomGridView(Context context) {
        this(context, null);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        pullThreshold = (int) (60 * density);

        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setTextColor(Color.parseColor("#999999"));
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        gridView = new GridView(context);
        gridView.setNumColumns(2);
        gridView.setOnTouchListener(this);
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextColor(Color.parseColor("#999999"));
        footerView.setText("点击加载更多");
        footerView.setVisibility(GONE);
        footerView.setOnClickListener(new GridViewClickListener(this));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * density)));
    }

    public void setAdapter(ListAdapter adapter) {
        gridView.setAdapter(adapter);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        this.refreshEnabled = true;
    }

    /**
     * Turns load-more on; the footer shows from now on.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        this.loadMoreEnabled = true;
        footerView.setVisibility(VISIBLE);
    }

    public void startLoadMore() {
        loadMoreState = 1;
        footerView.setText("加载中...");
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    public void onLoadMoreComplete() {
        loadMoreState = 0;
        footerView.setText("点击加载更多");
    }

    public void onRefreshComplete() {
        refreshState = 0;
        setHeader(0, "");
    }

    /** Pulls the header down while the grid is at its top, as CustomListView does. */
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (!refreshEnabled || refreshState == 2) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = gridView.getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                int pull = downY < 0 ? 0 : (int) ((ev.getY() - downY) / 2);
                if (pull > 0) {
                    refreshState = 1;
                    setHeader(pull, pull >= pullThreshold ? "松开刷新" : "下拉刷新");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (refreshState == 1) {
                    if (headerView.getLayoutParams().height >= pullThreshold && ev.getAction() == MotionEvent.ACTION_UP) {
                        refreshState = 2;
                        setHeader(pullThreshold, "正在刷新...");
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    } else {
                        onRefreshComplete();
                    }
                }
                downY = -1;
                break;
            default:
                break;
        }
        return false;
    }

    private void setHeader(int height, String text) {
        headerView.getLayoutParams().height = height;
        headerView.setText(text);
        headerView.requestLayout();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
