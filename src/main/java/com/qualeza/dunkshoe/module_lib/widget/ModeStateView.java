package com.qualeza.dunkshoe.module_lib.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualeza.dunkshoe.module_lib.R;

/**
 * Lies over a screen's content and shows the state of its request: a spinner while it loads, a
 * retry text after an error (a tap loads again), nothing once the content has come.
 */
public class ModeStateView extends FrameLayout {

    public interface OnRetryListener {
        void onRetry();
    }

    private final ProgressBar loadingView;
    private final TextView errorView;
    private OnRetryListener retryListener;

    public ModeStateView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        loadingView = new ProgressBar(context);
        errorView = new TextView(context);
        errorView.setText(R.string.state_error_retry);
        errorView.setOnClickListener(v -> {
            if (retryListener != null) {
                showLoading();
                retryListener.onRetry();
            }
        });
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showError() {
        show(errorView);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    public void setOnRetryListener(OnRetryListener listener) {
        this.retryListener = listener;
    }

    public void release() {
        retryListener = null;
    }

    private void show(View mode) {
        loadingView.setVisibility(mode == loadingView ? VISIBLE : GONE);
        errorView.setVisibility(mode == errorView ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }
}
