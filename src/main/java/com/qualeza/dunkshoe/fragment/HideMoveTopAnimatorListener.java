/*
 * Animator listener attached by EvaluationFragment.showMoveTop: when the slide ends or is
 * cancelled it clears the fragment's animating flag and makes the move-to-top button INVISIBLE, so
 * the scroll listener may start another slide.
 */
package com.qualeza.dunkshoe.fragment;

import android.animation.Animator;
import android.view.View;

class HideMoveTopAnimatorListener implements Animator.AnimatorListener {
    final EvaluationFragment fragment;

    HideMoveTopAnimatorListener(EvaluationFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.animating = false;
        fragment.moveTopButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        fragment.animating = false;
        fragment.moveTopButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
