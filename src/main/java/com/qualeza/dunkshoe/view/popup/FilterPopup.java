/*
 * Shows a full-screen popup with a translucent backdrop over a white three-column grid of filter
 * buttons, and reports the tapped FilterBean to OnFilterClickListener before dismissing. Callers
 * chain setData and setParent, then call start, which checks both and loads the data into
 * FilterAdapter, and then call showAsDropDown, which fits the height below the parent view.
 * Selection lives in the beans' isCheck flags together with selectedPosition, which marks the bean
 * last checked by a click.
 */
package com.qualeza.dunkshoe.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.decoration.GridSpacingDecoration;
import com.qualeza.dunkshoe.image.DisplayUtils;
import com.qualeza.model.appraise.appraiser.FilterBean;

import java.util.List;

/**
 * 过滤类型
 */
public class FilterPopup extends PopupWindow {

    private Context context;
    private View parentView;
    private List<FilterBean> data;
    private FilterAdapter adapter;

    private Rect anchorRect = new Rect();
    private FrameLayout container;
    private RecyclerView recyclerView;
    //点击事件
    private OnFilterClickListener listener;
    /**
     * Starts at 0, so the first click unchecks the bean at index 0 whatever its flag was before.
     */
    private int selectedPosition;

    /**
     * The order of these calls matters. initViews builds container and recyclerView, and the next
     * three methods all use them.
     */
    public FilterPopup(Context context) {
        super(context);
        this.context = context;
        initViews();
        initWindow();
        initAdapter();
        initOverlayClick();
    }

    private void refreshData() {
        adapter.setNewData(data);
    }

    private void initAdapter() {
        adapter = new FilterAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ((FilterBean)(this.adapter.getData().get(selectedPosition))).isCheck = false;
            this.adapter.notifyItemChanged(selectedPosition);
            ((FilterBean)(this.adapter.getData().get(position))).isCheck = true;
            this.adapter.notifyItemChanged(position);
            selectedPosition = position;
            if (this.listener != null) {
                this.listener.onClickListener(((FilterBean)this.adapter.getData().get(position)));
            }
            this.dismiss();
        });
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.addItemDecoration(new GridSpacingDecoration(context, 3, 5, true));
        recyclerView.setAdapter(adapter);
    }


    /**
     * Throws IllegalArgumentException naming the skipped setter when setParent or setData was not
     * called.
     */
    private void checkParams() {
        if (parentView == null) {
            throw new IllegalArgumentException("AttachView is null, please call setParent() first");
        }
        if (data == null) {
            throw new IllegalArgumentException("Datas is null, please call setData() first");
        }
    }

    private void initViews() {
        container = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(params);
        // The backdrop fills the popup, and taps on it outside the grid dismiss the popup through
        // initOverlayClick.
        container.setBackgroundColor(ContextCompat.getColor(context, R.color.color_translucent));

        //RecyclerView
        this.recyclerView = new RecyclerView(context);
        RecyclerView.LayoutParams rvParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置背景颜色、padding
        recyclerView.setBackgroundColor(Color.WHITE);
        int padding = DisplayUtils.dip2px(context, 5.0F);
        recyclerView.setPadding(padding, padding, padding, padding);

        container.addView(recyclerView, rvParams);

    }

    private void initOverlayClick() {
        container.setOnClickListener(v -> dismiss());
    }

    private void initWindow() {
        //设置内容
        this.setContentView(container);
        //设置宽、高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        //设置背景颜色
        this.setBackgroundDrawable(new ColorDrawable());
        //设置动画效果
        this.setAnimationStyle(R.style.AnimTop);
    }

    /**
     * Returns this for chaining; the list reaches the adapter only when start calls refreshData.
     */
    public FilterPopup setData(List<FilterBean> data) {
        this.data = data;
        return this;
    }

    public FilterPopup setOnItemClickListener(OnFilterClickListener listener) {
        this.listener = listener;
        return this;
    }

    public FilterPopup setParent(View parentView) {
        this.parentView = parentView;
        return this;
    }

    public void showAsDropDown() {
        // On API 24 and above, the height becomes the screen height minus the parent's bottom edge
        // on screen. For example, heightPixels 1920 and anchorRect.bottom 300 give 1620. Earlier
        // versions keep MATCH_PARENT. This path skips checkParams, so setParent must already have
        // been called.
        if (Build.VERSION.SDK_INT >= 24) {
            //获取需要显示的View在窗口中的Rect。
            parentView.getGlobalVisibleRect(anchorRect);
            //计算屏幕剩余的高度。
            int leftHeight = parentView.getResources().getDisplayMetrics().heightPixels - anchorRect.bottom;
            this.setHeight(leftHeight);
        }
        this.showAsDropDown(parentView);
    }

    /**
     * Must run before the popup is shown: checkParams fails fast on missing input, then
     * refreshData hands data to the adapter.
     */
    public void start() {
        checkParams();
        refreshData();
    }

    public interface OnFilterClickListener {
        void onClickListener(FilterBean bean);
    }

}
