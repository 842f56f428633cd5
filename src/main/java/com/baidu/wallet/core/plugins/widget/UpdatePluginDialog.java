/*
 * A modal prompt dialog whose layout, theme and view ids are all looked up by name through
 * ResUtils. Both constructors call initViews, which inflates the layout, caches the title,
 * network-tip, content and button views, and makes the dialog impossible to dismiss with the back
 * key or an outside touch. Both buttons start with the shared clickListener. The setters then swap
 * button text and listeners, and fall back to that default whenever they are given a null
 * listener. Views are bound in the constructor rather than in onCreate, so every setter works
 * right after the dialog is constructed.
 */
package com.baidu.wallet.core.plugins.widget;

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

public class UpdatePluginDialog extends Dialog {

    private static final String LOG_TAG = UpdatePluginDialog.class.getSimpleName();
    private Button positiveBtn = null;
    private Button negativeBtn = null;
    private TextView leftTitleView;
    private TextView rightTitleView;
    private TextView networkTypeView; //网络类型提示
    private LinearLayout buttonLayout;
    private TextView contentView;
    /**
     * Default handler for both buttons, built around this dialog. Every button setter reinstalls
     * it when passed a null listener, so these setters never leave a button without a click
     * handler.
     */
    private View.OnClickListener clickListener = new DismissClickListener(this);
    protected Context mContext;

    public UpdatePluginDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        initViews();
    }

    public UpdatePluginDialog(Context context) {
        // The theme id is resolved at runtime from the style name rather than from a compiled R
        // constant.
        super(context, ResUtils.style(context, "EbpayPromptDialog"));
        this.mContext = context;
        initViews();
    }
    private void initViews() {
        // Must come before setContentView, because Android rejects a window feature request once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResUtils.layout(mContext, "wallet_base_update_layout_dialog_base"));
        rightTitleView = (TextView) findViewById(ResUtils.id(mContext, "dialog_right_title"));
        leftTitleView = (TextView) findViewById(ResUtils.id(mContext, "dialog_title"));
        networkTypeView = (TextView) findViewById(ResUtils.id(mContext, "network_type_tips"));
        contentView = (TextView) findViewById(ResUtils.id(mContext, "content_view"));
        positiveBtn = (Button) findViewById(ResUtils.id(mContext, "positive_btn"));
        negativeBtn = (Button) findViewById(ResUtils.id(mContext, "negative_btn"));
        buttonLayout = (LinearLayout) findViewById(ResUtils.id(mContext,
                "dialog_button_layout"));
        // Both button ids must exist in the layout, because the buttons are dereferenced right
        // away and a missing id fails during construction.
        positiveBtn.setOnClickListener(clickListener);
        negativeBtn.setOnClickListener(clickListener);
        // Together with setCancelable(false), this means the dialog closes only through code, such
        // as a button listener.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.d(LOG_TAG, "dialog. onCreate. savedInstanceState = " + savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    /**
     * 设置dialog content部分的文本内容
     */
    public void setContentText(String text) {
        // Unlike the other text setters, this one has no null guard, so it relies on content_view
        // having been found in initViews.
        contentView.setText(text);
    }

    /**
     * 设置Title的左边的文案
     */
    public void setLeftTitleText(String text) {
        if (leftTitleView == null) {
            return;
        }
        leftTitleView.setText(text);
    }

    /**
     * 设置negativeBtn
     */
    public void setNegativeBtn(final int resId, final View.OnClickListener listener) {
        if (negativeBtn != null) {
            // resId must be a string resource id, because it goes to TextView.setText(int).
            negativeBtn.setText(resId);
            negativeBtn.setOnClickListener((listener == null) ? clickListener
                    : listener);
        }
    }

    public void setNegativeBtn(final View.OnClickListener listener) {
        if (negativeBtn != null) {
            negativeBtn.setOnClickListener((listener == null) ? clickListener
                    : listener);
        }
    }

    public void setNegativeBtn(String text, View.OnClickListener listener) {
        if (negativeBtn != null) {
            // A null or empty text keeps the current label, but the listener is still replaced.
            // For example, ("", null) leaves the label as it is and restores the default
            // clickListener.
            if (!TextUtils.isEmpty(text)) {
                negativeBtn.setText(text);
            }
            negativeBtn.setOnClickListener((listener == null) ? clickListener
                    : listener);
        }
    }

    /**
     * 设置negativeBtn的文本
     */
    public void setNegativeBtnText(String text) {
        if (negativeBtn != null) {
            // No emptiness check is made here, so passing "" blanks the label, unlike the String
            // overload of setNegativeBtn.
            negativeBtn.setText(text);
        }
    }


    /**
     * 设置network_type_tips文本
     */
    public void setNetworkTypeText(String text) {
        if (networkTypeView == null) {
            return;
        }
        networkTypeView.setText(text);
    }

    /**
     * visibility is passed straight to View.setVisibility, so it should be View.VISIBLE,
     * View.INVISIBLE or View.GONE.
     */
    public void setNetworkTyptViewVisibility(int visibility) {
        if (networkTypeView == null) {
            return;
        }
        networkTypeView.setVisibility(visibility);
    }

    /**
     * 空实现
     */
    public void setOnclickListener(DialogInterface.OnClickListener onClickListener) {
    }

    /**
     * 设置dialog positiveBtn
     */
    public void setPositiveBtn(int resId, View.OnClickListener listener) {
        if (positiveBtn != null) {
            positiveBtn.setText(resId);
            positiveBtn.setOnClickListener((listener == null) ? clickListener
                    : listener);
        }
    }

    public void setPositiveBtn(View.OnClickListener listener) {
        if (positiveBtn != null) {
            positiveBtn.setOnClickListener((listener == null) ? clickListener
                    : listener);
        }
    }

    public void setPositiveBtn(String text, View.OnClickListener listener) {
        if (positiveBtn != null) {
            // The same rule as the negative button applies: empty text keeps the label, and a null
            // listener restores the default.
            if (!TextUtils.isEmpty(text)) {
                positiveBtn.setText(text);
            }
            positiveBtn.setOnClickListener((listener == null) ? clickListener
                    : listener);
        }
    }

    /**
     * 设置positiveBtn的文本
     */
    public void setPositiveBtnText(String text) {
        if (positiveBtn != null) {
            positiveBtn.setText(text);
        }
    }
    /**
     * 设置右侧的文案
     */
    public void setRightTitleText(String text) {
        if (rightTitleView == null) {
            return;
        }
        rightTitleView.setText(text);
    }
}
