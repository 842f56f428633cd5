/*
 * Shows the expand arrow only when the text has more lines than activity.collapsedLines, and hides
 * it otherwise.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class BrandEquipmentLineCountRunnable implements Runnable {
    final BrandEquipmentActivity activity;
    final ImageView arrowView;
    final TextView textView;

    BrandEquipmentLineCountRunnable(BrandEquipmentActivity brandEquipmentActivity, ImageView imageView, TextView textView) {
        this.activity = brandEquipmentActivity;
        this.arrowView = imageView;
        this.textView = textView;
    }

    @Override
    public void run() {
        // getLineCount returns 0 before the TextView is laid out, so this must run after layout;
        // GONE also frees the arrow's space.
        arrowView.setVisibility(textView.getLineCount() > activity.collapsedLines ? View.VISIBLE : View.GONE);
    }
}
