/*
 * Builds progress, single-choice and list dialogs as unshown AlertDialog builders, closes dialogs,
 * and shows a custom-styled toast. Callers get each builder back, so they can add more settings
 * before calling show(). The toast methods run their work on the calling thread when it is the
 * main thread, and otherwise post it to FqlPaySDK's main handler. As a result, the shared Toast
 * and TextView are created and touched only on the main thread. Because that pair is reused, each
 * new toast overwrites the text and duration of the last one.
 */
package com.ixlelor.tools;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.fql_pay.R;

/**
 * A utility class that helps with showing dialogs
 */
public class DialogUtils {

    /**
     * One Toast and one TextView are shared by all calls. They are created from the application
     * context of the first context that reaches showToastNow and then reused.
     */
    private static Toast toast = null;
    private static TextView toastView = null;

    /**
     * The dialog is returned without being shown. A null or empty message leaves no message set.
     */
    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        if (!TextUtils.isEmpty(message)) {
            progressDialog.setMessage(message);
        }
        return progressDialog;
    }

    public static AlertDialog.Builder createDialogBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }


    /**
     * Delegates with a fixed negative button label and a null listener for that button.
     * AlertDialog closes the dialog when that button is pressed.
     */
    public static AlertDialog.Builder createChoiceDialog(Context context, String title,
                                                         String[] items, int checkedItem,
                                                         DialogInterface.OnClickListener onClickListener) {

        return createChoiceDialogWithButton(context, title, items, checkedItem, onClickListener,"取消", null);

    }

    public static AlertDialog.Builder createChoiceDialogWithButton(Context context, String title,
                                                                   String[] items, int checkedItem,
                                                                   DialogInterface.OnClickListener onClickListener,
                                                                   String buttonText,
                                                                   DialogInterface.OnClickListener onClickListener2) {

        AlertDialog.Builder builder = createDialogBuilder(context);
        // The listener receives the index of the tapped item. A checkedItem of -1 preselects
        // nothing. Tapping a single-choice item does not close the dialog by itself.
        builder.setSingleChoiceItems(items, checkedItem, onClickListener);

        // 设置标题
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        // An empty buttonText adds no negative button at all, so onClickListener2 is then ignored.
        if(!TextUtils.isEmpty(buttonText)) {
            builder.setNegativeButton(buttonText, onClickListener2);
        }

        return builder;
    }

    public static AlertDialog.Builder createListDialog(Context context, String title, String []items,
                                                       DialogInterface.OnClickListener onClickListener,
                                                       DialogInterface.OnCancelListener onCancelListener) {

        AlertDialog.Builder builder = createDialogBuilder(context);
        builder.setItems(items, onClickListener);
        // The cancel listener runs when the dialog is cancelled, for example by the back key. It
        // does not run when an item is clicked.
        builder.setOnCancelListener(onCancelListener);

        // 设置标题
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        return builder;

    }

    public static AlertDialog.Builder createChoiceDialogNoTitle(Context context,
                                                         String[] items, int checkedItem,
                                                         DialogInterface.OnClickListener onClickListener) {

        // Passing "" means the title check fails, so the dialog gets no title.
        return createChoiceDialog(context, "", items, checkedItem, onClickListener);
    }

    public static AlertDialog.Builder createListDialogNoTitle(Context context, String []items,
                                                       DialogInterface.OnClickListener onClickListener) {

        // No cancel listener is set, so cancelling the dialog notifies no one.
        return createListDialog(context, "", items, onClickListener, null);
    }

    /**
     * Cancels the shared toast if one was ever created. Before the first showToast this does
     * nothing.
     */
    public static void dismissToast(){
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
            }
        };

        // On the main thread the cancel happens at once. From any other thread it is posted, so it
        // takes effect only after the main thread reaches it.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            FqlPaySDK.getMainHandler().post(runnable);
        }
    }

    public static void dismissDialog(Dialog dialog){
        if(dialog == null)
            return;
        if(dialog.isShowing() )
            dialog.dismiss();
    }

    /**
     * From a worker thread the toast appears after the posted runnable runs, not before this
     * method returns. ctx and text are captured as they are at call time.
     */
    public static void showToast(Context ctx, String text, int duration) {

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {

                showToastNow(ctx, text, duration);
            }
        };

        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            FqlPaySDK.getMainHandler().post(runnable);
        }

    }

    /**
     * A null context or a null or empty text shows nothing and creates neither shared object.
     */
    private static void showToastNow(Context ctx, String text, int duration) {

        if (ctx == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The shared static Toast and TextView are built from the application context, so they do
        // not hold on to an Activity for as long as the process lives.
        ctx = ctx.getApplicationContext();
        if (toast == null) {
            toast = new Toast(ctx);
            // The y offset is 6% of the screen height, truncated to an int. For example, a 2000 px
            // tall screen gives an offset of 120 px from centre.
            toast.setGravity(Gravity.CENTER, 0,
                    (int) (DisplayUtils.getScreenHeight(ctx
                            .getApplicationContext()) * 0.06));

        }
        if (toastView == null) {
            toastView = new TextView(ctx);
            toastView.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.ixlelor_shape_toast_bg));
            toastView.setMinWidth((int) DisplayUtils.dpToPx(ctx, 100.0F));
            toastView.setGravity(Gravity.CENTER);
            toastView.setMinHeight((int) DisplayUtils.dpToPx(ctx, 30.0F));
            toastView.setTextColor(Color.WHITE);
            toastView.setIncludeFontPadding(false);

            // Horizontal padding is 8 dp and vertical padding is half of that, using integer
            // division. For example, 21 px becomes 10 px top and bottom.
            int padding  = (int) (DisplayUtils.dpToPx(ctx, 8.0F));
            toastView.setPadding(padding, padding / 2, padding, padding / 2);
        }
        toastView.setText(text);
        // Setting the view and duration again on every call means the latest call's text and
        // duration always win.
        toast.setView(toastView);
        toast.setDuration(duration);
        toast.show();
    }
}
