/*
 * A prompt dialog for plugin updates whose theme, layout and view ids are looked up by name
 * through ResUtils. Both constructors bind the views once in initViews. Both buttons start with a
 * listener that only dismisses the dialog. The setters change the titles, content, network hint
 * and button texts and listeners. Each button setter falls back to the dismiss listener when given
 * null, and does nothing when the button was not found in the layout.
 */
package com.baidu.wallet.core.plugins.pluginupgrade.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.wallet.core.utils.LogUtil;
import com.baidu.wallet.core.utils.ResUtils;

/**
 * 更新插件的弹出框
 */
public class UpdatePluginDialog extends Dialog {

    private TextView rightTitleView; // right title text (optional)
    private TextView titleView; // title text
    private TextView networkTypeView;
    private TextView contentView; // content text
    private Button negativeButton; // dialog's negative button (optional)
    private Button positiveButton; // dialog's positive button (optional)
    private LinearLayout buttonLayout; // button layout

    protected Context mContext;

    private static final String TAG = UpdatePluginDialog.class.getSimpleName();

    // 默认的点击事件之后关闭弹窗
    private View.OnClickListener defaultClickListener = new DismissClickListener(this);

    /**
     * The theme is resolved by its resource name "EbpayPromptDialog" instead of being passed in.
     */
    public UpdatePluginDialog(Context context) {
        super(context, ResUtils.style(context,
                "EbpayPromptDialog"));
        mContext = context;
        initViews();
    }

    public UpdatePluginDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        initViews();
    }

    /**
     * Runs from the constructors, so the views are bound before any setter can be called.
     * requestWindowFeature must come before setContentView, or Android rejects it. The
     * findViewById lookups only work after the layout is set.
     */
    private void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResUtils.layout(mContext, "wallet_base_update_layout_dialog_base"));
        rightTitleView = (TextView) findViewById(ResUtils
                .id(mContext, "dialog_right_title"));
        titleView = (TextView) findViewById(ResUtils.id(mContext,
                "dialog_title"));
        networkTypeView = (TextView) findViewById(ResUtils
                .id(mContext, "network_type_tips"));
        contentView = (TextView) findViewById(ResUtils.id(mContext,
                "content_view"));
        positiveButton = (Button) findViewById(ResUtils.id(mContext,
                "positive_btn"));
        negativeButton = (Button) findViewById(ResUtils.id(mContext,
                "negative_btn"));
        buttonLayout = (LinearLayout) findViewById(ResUtils.id(mContext,
                "dialog_button_layout"));
        // With the default on both buttons, a tap closes the dialog even if no button setter is
        // ever called.
        positiveButton.setOnClickListener(defaultClickListener);
        negativeButton.setOnClickListener(defaultClickListener);

        // Neither the back key nor a touch outside closes the dialog, so the button listeners are
        // the only way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.d(TAG, "dialog. onCreate. savedInstanceState = "
                + (Object) savedInstanceState);
        super.onCreate(savedInstanceState);

    }

    public void setContentText(String content) {

        contentView.setText(content);
    }

    /**
     * set current dialog's title text
     *
     * @param title the title text
     *
     */
    public void setLeftTitleText(String title) {

        if (null == titleView) {
            return;
        }
        titleView.setText(title);

    }

    /**
     * The text comes from a string resource id. Passing a null listener puts back the dismiss
     * listener, so a tap still closes the dialog.
     */
    public void setNegativeBtn(int resId, View.OnClickListener listener) {

        if (negativeButton != null) {
            negativeButton.setText(resId);
            if (listener == null) {
                listener = defaultClickListener;
            }
            negativeButton.setOnClickListener(listener);
        }
    }

    public void setNegativeBtn(View.OnClickListener listener) {

        if (negativeButton != null) {
            if (listener == null) {
                listener = defaultClickListener;
            }
            negativeButton.setOnClickListener(listener);
        }
    }

    /**
     * A null or empty title keeps the current text, but the listener is always replaced.
     */
    public void setNegativeBtn(String title, View.OnClickListener listener) {

        if (negativeButton != null) {
            if (!TextUtils.isEmpty(title)) {
                negativeButton.setText(title);
            }
            if (listener == null) {
                listener = defaultClickListener;
            }
            negativeButton.setOnClickListener(listener);
        }
    }

    /**
     * Changes only the label and leaves the click listener as it is.
     */
    public void setNegativeBtnText(String str) {

        if (negativeButton != null) {
            negativeButton.setText(str);
        }
    }

    public void setNetworkTypeText(String text) {

        if (null == networkTypeView) {
            return;
        }
        networkTypeView.setText(text);
    }

    /**
     * Takes a View visibility constant, such as View.GONE to hide the network hint entirely.
     */
    public void setNetworkTyptViewVisibility(int visibility) {

        if (null == networkTypeView) {
            return;
        }
        networkTypeView.setVisibility(visibility);
    }

    // 空实现
    public void setOnclickListener(
            DialogInterface.OnClickListener listener) {

    }

    /**
     * Mirrors setNegativeBtn(int, listener) for the positive button, including the null-listener
     * fallback.
     */
    public void setPositiveBtn(int resId, View.OnClickListener listener) {

        if (positiveButton != null) {
            positiveButton.setText(resId);
            if (listener == null) {
                listener = defaultClickListener;
            }
            positiveButton.setOnClickListener(listener);
        }
    }

    public void setPositiveBtn(View.OnClickListener listener) {

        if (positiveButton != null) {
            if (listener == null) {
                listener = defaultClickListener;
            }
            positiveButton.setOnClickListener(listener);
        }
    }

    /**
     * For example, setPositiveBtn("", null) keeps the current text and resets the click to the
     * dismiss listener.
     */
    public void setPositiveBtn(String title, View.OnClickListener listener) {

        if (positiveButton != null) {
            if (!TextUtils.isEmpty(title)) {
                positiveButton.setText(title);
            }
            if (listener == null) {
                listener = defaultClickListener;
            }
            positiveButton.setOnClickListener(listener);
        }
    }

    public void setPositiveBtnText(String str) {

        if (positiveButton != null) {
            positiveButton.setText(str);
        }
    }

    public void setRightTitleText(String text) {

        if (null == rightTitleView) {
            return;
        }
        rightTitleView.setText(text);
    }
}
