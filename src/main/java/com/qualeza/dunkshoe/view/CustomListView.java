package com.qualeza.dunkshoe.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-to-refresh and load-more. Pulling down at the top past a threshold and
 * letting go refreshes (when a refresh listener is set); reaching the last row, or tapping the
 * footer, loads more (when a load listener is set), the last row once for each length of the
 * list, so that a page that adds nothing ends the loads until a tap. The owner ends each with
 * onRefreshComplete or onLoadMoreComplete. It also reports the scroll direction and the first visible row.
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * States: 0 idle; refreshState 1 pulling, 2 refreshing; loadMoreState 1 loading.
     */
    public int refreshState = 0;
    public int loadMoreState = 0;
    public boolean refreshEnabled = false;
    public boolean loadMoreEnabled = false;
    /**
     * First visible row, headers included, as of the last scroll.
     */
    public int firstVisibleItem = 0;
    /** The row count when the last row's coming into view last loaded more. */
    private int lastRowLoadedAt = -1;

    private final TextView headerView;
    private final TextView footerView;
    private final int pullThreshold;
    private float downY = -1;
    private OnRefreshListener refreshListener;
    private LoadMoreListener loadMoreListener;
    private OnScrollUpOrDownListener scrollUpOrDownListener;
    private OnMyScrollListener myScrollListener;

    public CustomListView(Context context) {
        this(context, null);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        pullThreshold = (int) (60 * density);

        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setTextColor(Color.parseColor("#999999"));
        headerView.setHeight(0);
        addHeaderView(headerView, null, false);

        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextColor(Color.parseColor("#999999"));
        footerView.setHeight((int) (44 * density));
        footerView.setText("点击加载更多");
        footerView.setOnClickListener(new ListViewClickListener(this));
        super.setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        this.refreshEnabled = true;
    }

    /**
     * Turns load-more on; the footer shows from now on.
     */
    public void setOnLoadListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
        if (!loadMoreEnabled) {
            loadMoreEnabled = true;
            addFooterView(footerView);
        }
    }

    public void setOnScrollUpOrDownListener(OnScrollUpOrDownListener listener) {
        this.scrollUpOrDownListener = listener;
    }

    public void setOnMyScrollListener(OnMyScrollListener listener) {
        this.myScrollListener = listener;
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
        headerView.setText("");
        headerView.setHeight(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshEnabled && refreshState != 2) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (downY < 0 && getFirstVisiblePosition() == 0) {
                        downY = ev.getY();
                    }
                    if (downY >= 0) {
                        int pull = (int) ((ev.getY() - downY) / 2);
                        if (pull > 0) {
                            refreshState = 1;
                            headerView.setHeight(pull);
                            headerView.setText(pull >= pullThreshold ? "松开刷新" : "下拉刷新");
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (refreshState == 1) {
                        if (headerView.getHeight() >= pullThreshold && ev.getAction() == MotionEvent.ACTION_UP) {
                            refreshState = 2;
                            headerView.setHeight(pullThreshold);
                            headerView.setText("正在刷新...");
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
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollUpOrDownListener != null) {
            if (firstVisibleItem > this.firstVisibleItem) {
                scrollUpOrDownListener.onScrollDown();
            } else if (firstVisibleItem < this.firstVisibleItem) {
                scrollUpOrDownListener.onScrollUp();
            }
        }
        this.firstVisibleItem = firstVisibleItem;
        if (myScrollListener != null) {
            myScrollListener.onScroll();
        }
        // The footer row came into view: load the next page, unless a load or refresh runs or
        // the list has not grown since the footer last loaded.
        if (loadMoreEnabled && loadMoreState != 1 && refreshState != 2 && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount && totalItemCount != lastRowLoadedAt) {
            lastRowLoadedAt = totalItemCount;
            startLoadMore();
        }
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Also a SwipeRefreshLayout listener, so one refresh hook serves either kind of pull.
     */
    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
        void onRefresh();
    }

    public interface OnScrollUpOrDownListener {
        void onScrollUp();

        void onScrollDown();
    }

    public interface OnMyScrollListener {
        void onScroll();
    }
}
