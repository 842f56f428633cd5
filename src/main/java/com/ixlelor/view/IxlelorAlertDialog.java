/*
 * A Dialog built through a nested Builder that collects title, message, button texts, listeners
 * and flags; create() then inflates the ixlelor_alert_dialog layout under the matching theme,
 * shows or hides the title and message, picks a button arrangement, wires the clicks and applies
 * the cancel settings. The layout has only two button views, so a neutral button takes over the
 * positive one. Each create() call builds a new dialog and view from the builder's current values,
 * so setters must come before it.
 */
package com.ixlelor.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixlelor.fql_pay.R;

public class IxlelorAlertDialog extends Dialog {
    public IxlelorAlertDialog(Context context) {
        super(context);
    }

    public IxlelorAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each setter stores one value and returns this for chaining; int overloads resolve a string
     * resource at once through the context.
     */
    public static class Builder {

        private Context context;
        private View customView;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private CharSequence neutralText;
        private boolean cancelable = true;
        /**
         * By default the back key cancels the dialog but a touch outside it does not.
         */
        private boolean canceledOnTouchOutside = false;
        private DialogInterface.OnKeyListener keyListener;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener neutralListener;
        private DialogInterface.OnDismissListener dismissListener;

        /**
         * When false, the negative button runs its listener but leaves the dialog open; positive
         * and neutral clicks always dismiss.
         */
        private boolean autoDismiss = true;
        /**
         * Applied to the message text only.
         */
        private int gravity = Gravity.CENTER;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(int message) {
            // getText returns styled text, so markup in the resource string is kept.
            this.message = context.getText(message);
            return this;
        }

        public Builder setPositiveButton(int positiveText, DialogInterface.OnClickListener listener) {
            this.positiveText = context.getText(positiveText);
            this.positiveListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            this.keyListener = onKeyListener;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence positiveText, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }


        public IxlelorAlertDialog create() {

            final IxlelorAlertDialog dialog = new IxlelorAlertDialog(context, R.style.ixlelor_alert_dialog);
            // Inflated without a parent; setContentView attaches it below.
            customView = LayoutInflater.from(context).inflate(R.layout.ixlelor_alert_dialog, null, false);

            final TextView mTvDialogTitle = (TextView) customView.findViewById(R.id.mTvDialogTitle);
            final TextView mTvDialogContent = (TextView) customView.findViewById(R.id.mTvDialogContent);
            final TextView mTvPositive = (TextView) customView.findViewById(R.id.mTvPositive);
            final TextView mTvNegative = (TextView) customView.findViewById(R.id.mTvNegative);
            final View mVBtnDividerLine = customView.findViewById(R.id.mVBtnDividerLine);

            // message gravity
            mTvDialogContent.setGravity(gravity);

            // 大标题
            if (!TextUtils.isEmpty(title)) {
                mTvDialogTitle.setVisibility(View.VISIBLE);
                mTvDialogTitle.setText(title);
            } else {
                mTvDialogTitle.setVisibility(View.GONE);
            }
            // 第二标题
            if (!TextUtils.isEmpty(message)) {
                mTvDialogContent.setVisibility(View.VISIBLE);
                mTvDialogContent.setText(message);
            } else {
                mTvDialogContent.setVisibility(View.GONE);
            }
            // First match wins: neutral text gives one restyled button in the positive slot and
            // hides the negative one and the divider; negative alone or positive alone gives one
            // button with the basis background; both give two buttons with the divider; neither
            // hides both buttons and the divider.
            if (!TextUtils.isEmpty(neutralText)) {
                mTvNegative.setVisibility(View.GONE);
                mVBtnDividerLine.setVisibility(View.GONE);
                mTvPositive.setBackgroundResource(R.drawable.ixlelor_basis_button_background);
                // Only the neutral case changes the button's text color.
                mTvPositive.setTextColor(context.getResources().getColor(R.color.ixlelor_warning_stroke_color));
                mTvPositive.setText(neutralText);
            } else if (!TextUtils.isEmpty(negativeText) && TextUtils.isEmpty(positiveText)) {
                mVBtnDividerLine.setVisibility(View.GONE);
                mTvPositive.setVisibility(View.GONE);
                mTvNegative.setBackgroundResource(R.drawable.ixlelor_basis_button_background);
                mTvNegative.setText(negativeText);
            } else if (TextUtils.isEmpty(negativeText) && !TextUtils.isEmpty(positiveText)) {
                mVBtnDividerLine.setVisibility(View.GONE);
                mTvNegative.setVisibility(View.GONE);
                mTvPositive.setBackgroundResource(R.drawable.ixlelor_basis_button_background);
                mTvPositive.setText(positiveText);

            } else if (!TextUtils.isEmpty(negativeText) && !TextUtils.isEmpty(positiveText)) {
                // Both buttons keep the background and colors set in the layout.
                mTvPositive.setText(positiveText);
                mTvNegative.setText(negativeText);
            } else {
                mVBtnDividerLine.setVisibility(View.GONE);
                mTvPositive.setVisibility(View.GONE);
                mTvNegative.setVisibility(View.GONE);
            }
            // Positive clicks call the listener with BUTTON_POSITIVE and then dismiss regardless
            // of autoDismiss.
            mTvPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    // Dismissal follows the listener, so the listener still sees the dialog
                    // showing.
                    dialog.dismiss();
                }
            });
            // Negative clicks dismiss only when autoDismiss is true.
            mTvNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    if (autoDismiss) {
                        dialog.dismiss();
                    }

                }
            });
            // Runs after the positive listener is set, so with a neutral text this one replaces
            // it; the neutral listener is called with BUTTON_POSITIVE as its which argument.
            if(!TextUtils.isEmpty(neutralText)) {
                mTvPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (neutralListener != null) {
                            neutralListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                        dialog.dismiss();
                    }
                });
            }

            // Only non-null listeners are set, so a builder without them leaves the dialog's
            // listeners untouched.
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
            if (keyListener != null) {
                dialog.setOnKeyListener(keyListener);
            }
            // The cancel flags are copied into the dialog here, so builder changes after create()
            // do not reach it.
            dialog.setContentView(customView);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }

        public Builder setTitle(int title) {
            this.title = context.getText(title);
            return this;
        }


        public Builder setNegativeButton(int negativeText, DialogInterface.OnClickListener listener) {
            this.negativeText = context.getText(negativeText);
            this.negativeListener = listener;

            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setNeutralButton(CharSequence neutralText, DialogInterface.OnClickListener listener) {
            this.neutralText = neutralText;
            this.neutralListener = listener;
            return this;
        }

        public IxlelorAlertDialog.Builder setCanceledOnTouchOutside(boolean value) {
            this.canceledOnTouchOutside = value;
            return this;
        }

        /**
         * Any Gravity value is accepted and replaces the default CENTER.
         */
        public IxlelorAlertDialog.Builder setGravity(int gravityCenter) {
            this.gravity = gravityCenter;
            return this;
        }

        public Builder setNegativeButton(CharSequence negativeText, DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;

            return this;
        }

        public Builder setAutoDismiss(boolean value) {
            this.autoDismiss = value;
            return this;
        }
    }
}
