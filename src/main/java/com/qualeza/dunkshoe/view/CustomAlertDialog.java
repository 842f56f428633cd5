/*
 * Builds a themed dialog from an inflated layout: the nested Builder collects title, message,
 * button labels, listeners, text colours and message gravity through chained setters, and create()
 * reads them once to fill in the view. Setters only store values, so they must be called before
 * create(); later changes do not reach a dialog already built. Parts left unset are hidden or left
 * as inflated, and each button gets a click handler only when both its label and its listener were
 * given.
 */
package com.qualeza.dunkshoe.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;

public class CustomAlertDialog extends Dialog {

    public CustomAlertDialog(Context context) {

        super(context);
    }

    public CustomAlertDialog(Context context, int theme) {

        super(context, theme);
    }

    /**
     * Holds the settings; each setter returns this so calls can be chained, and a second call to
     * the same setter overwrites the first value.
     */
    public static class Builder {

        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private String positiveButtonTextColor;
        private String negativeButtonTextColor;

        OnClickListener positiveButtonListener;
        OnClickListener negativeButtonListener;
        /**
         * Applied to the message text only when a message is set; defaults to centring it.
         */
        private int messageGravity = Gravity.CENTER;


        public Builder(Context caontext) {

            this.context = caontext;
        }

        public CustomAlertDialog create() {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomAlertDialog dialog = new CustomAlertDialog(context, R.style.MyAlertDialog);
            View view = inflater.inflate(R.layout.custom_alert, null);

            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView titleTV = (TextView) view.findViewById(R.id.alert_title);
            // A null title removes the title view with GONE so it takes no space, while a null
            // message, below, leaves the message view as inflated.
            if(title != null) {
                titleTV.setText(title);
            } else {
                titleTV.setVisibility(View.GONE);
            }

            TextView messageTV = (TextView) view.findViewById(R.id.alert_message);
            if(message != null) {
                messageTV.setText(message);
                messageTV.setGravity(messageGravity);
            }

            Button positiveButton = (Button) view.findViewById(R.id.alert_positive);
            if(positiveButtonText != null) {
                positiveButton.setText(positiveButtonText);
                // The handler receives both the builder and the dialog; a label given without a
                // listener shows a button whose clicks are not handled here.
                if(positiveButtonListener != null) {
                    positiveButton.setOnClickListener(new DialogButtonClickListener(this, dialog));
                }
            } else {

                positiveButton.setVisibility(View.GONE);
            }
            // Colour is applied even if the button was hidden; Color.parseColor accepts forms such
            // as #RRGGBB or #AARRGGBB and throws IllegalArgumentException for a string it cannot
            // parse, which makes create() fail.
            if(positiveButtonTextColor != null) {
                positiveButton.setTextColor(Color.parseColor(positiveButtonTextColor));
            }

            Button negativeButton = (Button) view.findViewById(R.id.alert_negative);
            if(negativeButtonText != null) {
                negativeButton.setText(negativeButtonText);
                if (negativeButtonListener != null) {
                    negativeButton.setOnClickListener(new CancelClickListener(this, dialog));
                }
            } else {

                negativeButton.setVisibility(View.GONE);
            }
            if(negativeButtonTextColor != null) {
                negativeButton.setTextColor(Color.parseColor(negativeButtonTextColor));
            }

            // Installs the filled-in view as the dialog content, matching parent width and
            // wrapping its height.
            dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            return dialog;
        }

        /**
         * Resolves the string resource id through the context at call time, so the text follows
         * that context's current configuration.
         */
        public Builder setMessage(int message) {

            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setMessage(String message) {

            this.message = message;
            return this;
        }

        public Builder setMessageGravity(int gravity) {

            this.messageGravity = gravity;
            return this;
        }

        public Builder setTitle(String title) {

            this.title = title;
            return this;
        }

        /**
         * Both overloads store the label and listener together; passing a null listener keeps the
         * button visible but unwired.
         */
        public Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {

            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {

            this.negativeButtonText = negativeButtonText;
            this.negativeButtonListener = listener;
            return this;
        }

        public Builder setNegativeButtonTextColor(String colorString) {

            this.negativeButtonTextColor = colorString;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {

            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {

            this.positiveButtonText = positiveButtonText;
            this.positiveButtonListener = listener;
            return this;
        }

        public Builder setPositiveButtonTextColor(String colorString) {

            this.positiveButtonTextColor = colorString;
            return this;
        }
    }
}
