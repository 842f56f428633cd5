/*
 * Dialog that shows a progress bar, a message and a cancel button for a download. The views are
 * looked up in onCreate, so setMaxProgress, updateMsg and updateProgress only work once the dialog
 * has been created, for example by show(); before that their fields are null. The cancel button is
 * handled by CancelDownloadListener, which reads cancelListener from this class.
 */
package com.qualeza.dunkshoe.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;

public class DownloadProgressDialog extends Dialog {
    /**
     * Package-visible for CancelDownloadListener; when null, the cancel button just dismisses the
     * dialog.
     */
    OnCancelClickListener cancelListener;
    private Context context;
    private ProgressBar progressBar;
    private TextView messageView;

    public DownloadProgressDialog(final Context context2) {
        super(context2, R.style.MyAlertDialog);
        this.context = context2;
    }

    public void dismiss() {
        super.dismiss();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.version_download_dialog);
        // Touching outside the window does not close it.
        setCanceledOnTouchOutside(false);
        messageView = findViewById(R.id.download_progress_msg);
        progressBar = findViewById(R.id.download_progress);
        View cancelButton = findViewById(R.id.download_cancel);
        cancelButton.setOnClickListener(new CancelDownloadListener(this));
    }

    public void setMaxProgress(int maxProgress) {
        this.progressBar.setMax(maxProgress);
    }

    /**
     * May be set before or after onCreate, since CancelDownloadListener reads the field at click
     * time.
     */
    public void setOnCancelClickListener(OnCancelClickListener cancelClickListener) {
        this.cancelListener = cancelClickListener;
    }

    public void updateMsg(String msg) {
        this.messageView.setText(msg);
    }

    public void updateProgress(int i) {
        this.progressBar.setProgress(i);
    }

    public interface OnCancelClickListener {
        void onCancel(DownloadProgressDialog dialog);
    }

}
