/*
 * Shows a pay notice with the remaining time, a pay button and a close image. Callers set the time
 * and listener before the dialog is created, because onCreate formats the time text once. onCreate
 * sets the layout, sizes the window, finds the text view, fills it and wires the clicks.
 */
package com.qualeza.dunkshoe.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.image.DisplayUtils;

public class PayNoticeDialog extends Dialog {

    public interface OnPayListener {
        void onPay();
    }

    /**
     * Only one listener is held, and addOnPayListener replaces any earlier one.
     */
    private OnPayListener payListener;
    private int remainTime;
    private TextView timeText;

    public PayNoticeDialog(Context context) {
        super(context, R.style.BaseDialogThem);
    }

    private void bindListeners() {
        // The field is read at click time, so a listener set after the dialog is shown still
        // receives the click.
        findViewById(R.id.dialog_pay_notice_btn).setOnClickListener(v -> {
            OnPayListener listener = payListener;
            if (listener != null) {
                listener.onPay();
            }
        });

        findViewById(R.id.dialog_pay_notice_image_close).setOnClickListener(v -> dismiss());
    }

    private void updateTimeText() {
        timeText.setText(getContext().getString(R.string.dialog_tail_notice_time, Integer.valueOf(remainTime)));
    }

    private void findViews() {
        timeText = (TextView) findViewById(R.id.dialog_pay_notice_text_time);
    }

    private void configureWindow() {
        // Touches outside do not dismiss it, so only the close image or code closes it.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        float widthDp = 246.0F;
        // The fixed 246 dp width is converted to pixels for the current screen density, and the
        // height follows the content.
        int width = DisplayUtils.dip2px(getContext(), widthDp);
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public void addOnPayListener(OnPayListener listener) {
        payListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int noticeLayoutId = R.layout.dialog_pay_notice;
        setContentView(noticeLayoutId);
        configureWindow();
        findViews();
        // findViews must run first, or timeText would still be null here.
        updateTimeText();
        bindListeners();
    }

    /**
     * Returns this so the time can be set in a chain before show; calls after onCreate do not
     * refresh the text.
     */
    public PayNoticeDialog setRemainTime(int remainTime) {
        this.remainTime = remainTime;
        return this;
    }

}
