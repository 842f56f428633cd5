package com.ixlelor.base.baseActivity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixlelor.fql_pay.R;
import com.ixlelor.tools.StatusBarUtils;

/**
 * Stand-in for the pay SDK's page frame: a title bar (return, close, title, right button) above
 * the page content, with status bar padding. The title bar's views are built in code.
 */
public class BaseViewContain extends RelativeLayout {
    private RelativeLayout titleBar;
    private TextView returnView;
    private TextView closeView;
    private TextView titleView;
    private TextView rightView;
    private ImageView titleImage;

    public BaseViewContain(Context context) {
        super(context);
    }

    public BaseViewContain(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseViewContain(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Fills the title bar of the layout (mRlBaseTitle) with its buttons and title.
     */
    public void init() {
        titleBar = (RelativeLayout) findViewById(R.id.mRlBaseTitle);
        Context context = getContext();
        returnView = addBarText(context, "返回", RelativeLayout.ALIGN_PARENT_LEFT);
        closeView = addBarText(context, "关闭", RelativeLayout.RIGHT_OF);
        rightView = addBarText(context, "", RelativeLayout.ALIGN_PARENT_RIGHT);
        rightView.setVisibility(View.GONE);
        titleView = addBarText(context, "", RelativeLayout.CENTER_IN_PARENT);
        titleView.setTypeface(null, android.graphics.Typeface.BOLD);
        titleImage = new ImageView(context);
        LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleImage.setVisibility(View.GONE);
        titleBar.addView(titleImage, imageParams);
    }

    private TextView addBarText(Context context, String text, int rule) {
        TextView view = new TextView(context);
        view.setId(View.generateViewId());
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        if (rule == RelativeLayout.RIGHT_OF) {
            params.addRule(rule, returnView.getId());
        } else {
            params.addRule(rule);
        }
        titleBar.addView(view, params);
        return view;
    }

    public RelativeLayout getTitleView() {
        return titleBar;
    }

    public void setOnReturnClickListener(View.OnClickListener listener) {
        returnView.setOnClickListener(listener);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    public void setTitleVisibility(boolean visible) {
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        titleImage.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    /**
     * Shows the image at the given address in place of the title text.
     */
    public void setTitleImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        titleView.setVisibility(View.GONE);
        titleImage.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(url).into(titleImage);
    }

    public void setTitleClickListener(View.OnClickListener listener) {
        titleView.setOnClickListener(listener);
        titleImage.setOnClickListener(listener);
    }

    public void setRightText(String text, boolean isEnable) {
        rightView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        rightView.setText(text);
        rightView.setEnabled(isEnable);
    }

    public void setRightButton(boolean isShowRight, String title, View.OnClickListener listener) {
        rightView.setVisibility(isShowRight ? View.VISIBLE : View.GONE);
        rightView.setText(title);
        rightView.setEnabled(true);
        rightView.setOnClickListener(listener);
    }

    /**
     * The return button takes the first label (unless the default one is kept) and the close
     * button the second; the listener goes to the right button when it is shown.
     */
    public void setButtonWithLabels(boolean isShowRight, String leftLabel, String secondLabel, boolean defaultUsed, View.OnClickListener listener) {
        if (!defaultUsed && !TextUtils.isEmpty(leftLabel)) {
            returnView.setText(leftLabel);
        }
        if (!TextUtils.isEmpty(secondLabel)) {
            closeView.setText(secondLabel);
        }
        rightView.setVisibility(isShowRight ? View.VISIBLE : View.GONE);
        rightView.setOnClickListener(listener);
    }

    public void setBaseActivityLeftButtonVisible(int visibility) {
        returnView.setVisibility(visibility);
    }

    public void setStatusBarPadding(int paddingTop) {
        setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), getPaddingBottom());
    }

    public void setStatusBarColor(int color, boolean isDark) {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            activity.getWindow().setStatusBarColor(color);
            StatusBarUtils.setStatusBarStyle(activity, isDark);
        }
    }

    public void setStatusBarDark(boolean isDark) {
        if (getContext() instanceof Activity) {
            StatusBarUtils.setStatusBarStyle((Activity) getContext(), isDark);
        }
    }

    /**
     * The given title view reaches under the status bar, so its top padding grows by the bar's
     * height.
     */
    public void setTitleSupportStatusBar(View title) {
        if (title != null) {
            title.setPadding(title.getPaddingLeft(), title.getPaddingTop() + getStatusBarHeight(),
                    title.getPaddingRight(), title.getPaddingBottom());
        }
    }

    /**
     * Hides the shared title bar and lets the given view reach under the status bar instead.
     */
    public void setStatusBarDoNotHaveTitle(View titleView) {
        setTitleVisibility(false);
        setTitleSupportStatusBar(titleView);
    }

    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }
}
