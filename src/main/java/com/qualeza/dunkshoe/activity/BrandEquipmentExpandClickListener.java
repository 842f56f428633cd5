/*
 * Toggles a brand description between collapsed and full height: each click flips expanded, spins
 * the arrow 180 degrees over 350 ms and animates the text height through
 * BrandEquipmentExpandAnimation.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

//展开和折叠按钮
class BrandEquipmentExpandClickListener implements View.OnClickListener {
    final BrandEquipmentActivity activity;
    final TextView textView;
    final ImageView arrowView;
    /**
     * Starts false, so the first click expands.
     */
    boolean expanded;

    BrandEquipmentExpandClickListener(BrandEquipmentActivity brandEquipmentActivity, TextView textView, ImageView imageView2) {
        this.expanded = false;
        this.activity = brandEquipmentActivity;
        this.textView = textView;
        arrowView = imageView2;
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        // Cancels a running height animation so the height read next is the current one.
        textView.clearAnimation();
        int height = textView.getHeight();
        int delta;
        RotateAnimation rotate;
        if (expanded) {
            // Full height is lineHeight × lineCount; with 40 px lines, 6 lines and a current 120
            // px, delta is 120.
            delta = textView.getLineHeight() * textView.getLineCount() - height;
            // Pivot type 1 is RELATIVE_TO_SELF, so the arrow turns about its centre; setFillAfter
            // keeps the final angle.
            rotate = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
        } else {
            // Collapsing targets activity.collapsedLines lines, so 3 lines of 40 px from a height
            // of 240 px gives delta -120.
            delta = (textView.getLineHeight() * activity.collapsedLines) - height;
            rotate = new RotateAnimation(180.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        }
        rotate.setDuration(350);
        rotate.setFillAfter(true);
        arrowView.startAnimation(rotate);
        BrandEquipmentExpandAnimation animation = new BrandEquipmentExpandAnimation(this, height, delta);
        animation.setDuration(350);
        textView.startAnimation(animation);
    }
}
