/*
 * Animation listener that sets the TradeFilterLayout to GONE once an animation finishes, so it
 * stops taking layout space; start and repeat do nothing.
 */
package com.qualeza.dunkshoe.view;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEndListener implements Animation.AnimationListener {
    final TradeFilterLayout layout;

    HideOnAnimationEndListener(TradeFilterLayout l) {
        layout = l;
    }

    public void onAnimationEnd(Animation a) {
        layout.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation a) {

    }

    public void onAnimationStart(Animation a) {

    }
}
