/*
 * Animation that grows or shrinks the listener's text view height in a straight line, from
 * startHeight by heightDelta, as the animation runs.
 */
package com.qualeza.dunkshoe.activity;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class BrandEquipmentExpandAnimation extends Animation {

    final BrandEquipmentExpandClickListener clickListener;
    final int startHeight;
    final int heightDelta;

    BrandEquipmentExpandAnimation(BrandEquipmentExpandClickListener clickListener, int startHeight, int heightDelta) {
        this.clickListener = clickListener;
        this.startHeight = startHeight;
        this.heightDelta = heightDelta;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // interpolatedTime runs from 0 to 1; with startHeight 120 and heightDelta 120, t = 0.5
        // gives 180 px, and the cast drops any fraction.
        clickListener.textView.setHeight((int) (startHeight + heightDelta * interpolatedTime));
    }
}
