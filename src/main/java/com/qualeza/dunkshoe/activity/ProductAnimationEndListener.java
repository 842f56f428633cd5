/*
 * When the product screen's animation ends, hides the animated image, shows the quantity captured
 * at creation, then lets the activity react through onQuantityUpdated.
 */
package com.qualeza.dunkshoe.activity;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

class ProductAnimationEndListener implements Animator.AnimatorListener {
    final HTProductShowActivity activity;
    /**
     * Fixed when the listener is built and applied only once the animation has ended.
     */
    final int quantity;
    final ImageView view;

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    ProductAnimationEndListener(HTProductShowActivity activity, ImageView imageView, int i) {
        this.activity = activity;
        this.view = imageView;
        this.quantity = i;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.view.setVisibility(View.GONE);
        // Set first, so onQuantityUpdated runs after quantityView already holds the new value.
        this.activity.quantityView.setQuantity(this.quantity);
        this.activity.onQuantityUpdated();
    }
}
