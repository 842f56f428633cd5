/*
 * Animator listener attached by EvaluationFragment.hideMoveTop: it makes the move-to-top button
 * VISIBLE when the slide starts and clears the fragment's animating flag when it ends or is
 * cancelled, leaving the button shown.
 */
package com.qualeza.dunkshoe.fragment;

import android.animation.Animator;
import android.view.View;

class ShowMoveTopAnimatorListener implements Animator.AnimatorListener {
    final EvaluationFragment fragment;

    ShowMoveTopAnimatorListener(EvaluationFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fragment.moveTopButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.animating = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        fragment.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
