/*
 * Yes/no dialog: onCreate loads the dialog_unfollow_confirm layout and wires both buttons to
 * onClick. onClick calls the optional OnConfirmListener on yes, and the dialog closes on either
 * button or on a touch outside it.
 */
package com.qualeza.dunkshoe.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.qualeza.dunkshoe.R;

public class ConfirmDialog2 extends Dialog implements View.OnClickListener {

    private Context context;
    private OnConfirmListener confirmListener;

    public ConfirmDialog2(Context context) {
        super(context, R.style.MyAlertDialog);
        this.context = context;
    }

    /**
     * Runs only from onCreate after setContentView, because findViewById finds the buttons only
     * once the layout is set.
     */
    private void bindButtons() {
        findViewById(R.id.result_yes).setOnClickListener(this);
        findViewById(R.id.result_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.result_yes:
                // With no listener set, yes behaves exactly like no.
                if (confirmListener != null) {
                    confirmListener.confirmYes();
                }
                // falls through to dismiss
            case R.id.result_no:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_unfollow_confirm);
        setCanceledOnTouchOutside(true);
        bindButtons();
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    /**
     * Callback for the yes button; it runs before the dialog is dismissed.
     */
    public interface OnConfirmListener {
        void confirmYes();
    }
}
