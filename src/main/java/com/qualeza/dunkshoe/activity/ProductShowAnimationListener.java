/*
 * Finishes ProductShowActivity's cart animation. When the animator ends, it hides the animated
 * image, shows the given quantity on the cart view and refreshes the cart.
 */
package com.qualeza.dunkshoe.activity;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

class ProductShowAnimationListener implements Animator.AnimatorListener {
    final ProductShowActivity activity;
    final ImageView imageView;
    /**
     * Count shown on the cart view once the animation ends. It is fixed when the listener is
     * built.
     */
    final int quantity;

    ProductShowAnimationListener(ProductShowActivity productShowActivity, ImageView imageView, int i) {
        this.activity = productShowActivity;
        this.imageView = imageView;
        this.quantity = i;
    }

    /**
     * Start, repeat and cancel callbacks are empty. Only the end callback touches the image or the
     * cart.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        imageView.setVisibility(View.GONE);
        activity.cartView.setQuantity(quantity);
        activity.refreshCart();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
