/*
 * Animator listener for HomeFollowFragment's move-to-top button: it makes the button VISIBLE as
 * the animation starts, so the slide is seen, and clears isAnimating on end or cancel so another
 * animation may begin.
 */
package com.qualeza.dunkshoe.fragment;

import android.animation.Animator;
import android.view.View;

class ProductShowAnimatorListener implements Animator.AnimatorListener {
    final HomeFollowFragment fragment;

    ProductShowAnimatorListener(HomeFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fragment.moveTopButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.isAnimating = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        fragment.isAnimating = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
