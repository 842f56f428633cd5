package com.qualeza.dunkshoe.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.TopFeedRuleActivity;

/**
 * Asks to confirm putting a feed on top; OK runs the listener, then both buttons close the
 * dialog. Its rule link opens the rules for it.
 */
public class ConfirmDialog extends Dialog {

    /** Called when the user confirms. */
    public interface OkListener {
        void clickOk();
    }

    private OkListener okListener;

    public ConfirmDialog(Context context) {
        super(context, R.style.MyAlertDialog);
    }

    public void setOnOkClickListener(OkListener listener) {
        this.okListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        findViewById(R.id.confirm_ok).setOnClickListener(v -> {
            dismiss();
            if (okListener != null) {
                okListener.clickOk();
            }
        });
        findViewById(R.id.confirm_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.confirm_rule).setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), TopFeedRuleActivity.class)));
    }
}
