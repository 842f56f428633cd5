package com.qualeza.dunkshoe.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stands in place of a content view while it has nothing to show: a spinner while loading, or a
 * note when the list is empty or the load failed. The bound content view is hidden meanwhile and
 * shown again by hideLoading.
 */
public class DefaultLayout extends FrameLayout {

    private final ProgressBar progressBar;
    private final TextView messageText;
    private View bindView;

    public DefaultLayout(Context context) {
        this(context, null);
    }

    public DefaultLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageText = new TextView(context);
        messageText.setTextColor(Color.parseColor("#999999"));
        messageText.setGravity(Gravity.CENTER);
        addView(messageText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * The content view that this layout covers.
     */
    public void setBindView(View view) {
        this.bindView = view;
    }

    public void showLoading() {
        show(true, "");
    }

    public void showEmpty() {
        show(false, "暂无数据");
    }

    public void showError() {
        show(false, "加载失败，请稍后重试");
    }

    /**
     * Hides this layout and shows the content.
     */
    public void hideLoading() {
        setVisibility(View.GONE);
        if (bindView != null) {
            bindView.setVisibility(View.VISIBLE);
        }
    }

    private void show(boolean loading, String message) {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        messageText.setVisibility(loading ? View.GONE : View.VISIBLE);
        messageText.setText(message);
        if (bindView != null) {
            bindView.setVisibility(View.GONE);
        }
    }
}
