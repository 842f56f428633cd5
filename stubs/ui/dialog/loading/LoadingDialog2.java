package ui.dialog.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for the HUD loading dialog library (not served): a spinner with a message; the spinner
 * type picks a large (1) or small (other) spinner, and dismissWithFailure tells the failure in a
 * toast as it closes.
 */
public class LoadingDialog2 extends Dialog {
    private final ProgressBar spinner;
    private final TextView messageView;

    protected LoadingDialog2(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        spinner = new ProgressBar(context);
        messageView = new TextView(context);
        layout.addView(spinner);
        layout.addView(messageView);
        setContentView(layout);
        setCancelable(false);
    }

    public static LoadingDialog2 getInstance(Context context) {
        return new LoadingDialog2(context);
    }

    public void setSpinnerType(int type) {
        int size = (int) (spinner.getResources().getDisplayMetrics().density * (type == 1 ? 48 : 32));
        spinner.setLayoutParams(new LinearLayout.LayoutParams(size, size));
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void dismissWithFailure(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        dismiss();
    }
}
