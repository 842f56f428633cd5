/*
 * Builds a TSnackbar through chained setters and applies the collected text, colors, margin and
 * action only when show() is called. make() creates the snackbar immediately and stores it in both
 * an instance field and a static weak reference shared by every instance. show() and getView()
 * read that static reference, so they act on the snackbar from the latest make() call that had a
 * non-null view. Options left unset keep sentinel values from reset() and are skipped in show().
 */
package com.qualeza.dunkshoe.module_lib.utils.tips;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.androidadvance.topsnackbar.TSnackbar;

import java.lang.ref.WeakReference;

public class SnackBarUtils {

    // 弱引用 snackbar
    private static WeakReference<TSnackbar> snackbarRef;

    // Strong reference so the snackbar made by this builder stays alive until show()
    private TSnackbar madeSnackbar;

    private int topMargin;

    private int textColor;

    private int backgroundColor;

    private int backgroundResource;

    private CharSequence text;

    private CharSequence actionText;

    private int actionColor;

    private View.OnClickListener actionListener;

    /**
     * @param view Snackbar依赖的view
     */
    private SnackBarUtils(View view) {
        // Defaults must be in place before show() runs, because it tells unset options apart by
        // these sentinels.
        reset();
        createSnackbar(view);
    }

    private void createSnackbar(View view) {
        // With a null view no snackbar is created, so snackbarRef keeps whatever an earlier
        // builder stored, or stays null if none did.
        if (view == null) {
            return;
        }
        madeSnackbar = TSnackbar.make(view, "", -1);
        // Overwrites the shared static reference, while madeSnackbar keeps this snackbar strongly
        // reachable for the weak reference.
        snackbarRef = new WeakReference<>(madeSnackbar);
    }

    public static SnackBarUtils make(@NonNull View view) {
        return new SnackBarUtils(view);
    }

    private void reset() {
        text = "";
        // -0x1000001 marks a color as unset for show(); -1 does the same for backgroundResource.
        textColor = -0x1000001;
        backgroundColor = -0x1000001;
        backgroundResource = -1;
        actionText = "";
        actionColor = -0x1000001;
        topMargin = 0;
    }

    public View getView() {
        // Returns null once the weakly held snackbar has been collected.
        TSnackbar snackbar = snackbarRef.get();
        if (snackbar == null) {
            return null;
        }
        return snackbar.getView();
    }

    public SnackBarUtils setBackgroundColor(@ColorInt int color) {
        backgroundColor = color;
        return this;
    }

    public SnackBarUtils setText(@NonNull CharSequence text) {
        this.text = text;
        return this;
    }

    public SnackBarUtils setTextColor(@ColorInt int color) {
        textColor = color;
        return this;
    }

    public void show() {
        TSnackbar snackbar = snackbarRef.get();
        View snackbarView = snackbar.getView();

        // A background resource takes precedence; the color is used only when no resource is set.
        if (backgroundResource != -1) {
            snackbarView.setBackgroundResource(backgroundResource);
        } else {
            if (backgroundColor != -0x1000001) {
                snackbarView.setBackgroundColor(backgroundColor);
            }
        }

        if (textColor != -0x1000001) {
            // One span covers the whole text, e.g. "Saved" gets the color over indices 0 to 5.
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
            spannableString.setSpan(colorSpan, 0, spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            snackbarRef.get().setText(spannableString);
        } else {
            snackbarRef.get().setText(text);
        }

        if (topMargin > 0) {
            // Edits the existing layout params in place without calling setLayoutParams again.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) snackbarView.getLayoutParams();
            params.topMargin = topMargin;
        }
        // The action is attached only with a non-empty label and a listener; its color is
        // optional.
        if (actionText.length() > 0 && actionListener != null) {
            if (actionColor != -0x1000001) {
                snackbar.setActionTextColor(actionColor);
            }
            snackbar.setAction(actionText, actionListener);
        }
        snackbar.show();
    }

}
