/*
 * Shows a fixed-size, themed sign-in prompt with two buttons whose click handling is built from
 * listeners passed to setButtons() before create() is called.
 */
package com.qualeza.dunkshoe.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;

public class SignInDialog extends Dialog {

    public SignInDialog(Context context) {

        super(context);
    }

    public SignInDialog(Context context, int theme) {

        super(context, theme);
    }

    public static class Builder {

        private Context context;

        OnClickListener signInListener;
        OnClickListener goOnListener;

        public Builder(Context caontext) {

            this.context = caontext;
        }

        public SignInDialog create() {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final SignInDialog dialog = new SignInDialog(context, R.style.MyAlertDialog);
            View view = inflater.inflate(R.layout.product_signin_alert, null);

            // The content is sized from 240 by 180 via CommonUtils.dip2px rather than following
            // the layout, and touches outside the dialog do not dismiss it.
            dialog.addContentView(view, new ViewGroup.LayoutParams(CommonUtils.dip2px(context, 240.0F), CommonUtils.dip2px(context, 180.0F)));
            dialog.setCanceledOnTouchOutside(false);

            Button positiveButton = (Button) view.findViewById(R.id.signIn_action);
            // Both buttons always stay visible; each gets a handler built from the builder and
            // dialog only when its listener is non-null, so a null listener leaves that button
            // unwired here.
            if(signInListener != null) {
                positiveButton.setOnClickListener(new SignInPositiveClickListener(this, dialog));
            }

            Button negativeButton = (Button) view.findViewById(R.id.goOn_action);
            if(goOnListener != null) {
                negativeButton.setOnClickListener(new SignInNegativeClickListener(this, dialog));
            }

            dialog.setContentView(view, new ViewGroup.LayoutParams(CommonUtils.dip2px(context, 240.0F), CommonUtils.dip2px(context, 180.0F)));

            return dialog;
        }

        /**
         * Stores both listeners at once, replacing any from an earlier call.
         */
        public Builder setButtons(OnClickListener signInListener, OnClickListener goOnListener) {

            this.signInListener = signInListener;
            this.goOnListener = goOnListener;
            return this;
        }
    }
}
