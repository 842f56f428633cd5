/*
 * Animator listener for HomeFollowFragment's move-to-top button: on a normal end it makes the
 * button INVISIBLE and clears isAnimating; on cancel it only clears isAnimating, leaving the
 * button's visibility as it was.
 */
package com.qualeza.dunkshoe.fragment;

import android.animation.Animator;
import android.view.View;

class ProductHideAnimatorListener implements Animator.AnimatorListener {
    final HomeFollowFragment fragment;

    ProductHideAnimatorListener(HomeFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.moveTopButton.setVisibility(View.INVISIBLE);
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
