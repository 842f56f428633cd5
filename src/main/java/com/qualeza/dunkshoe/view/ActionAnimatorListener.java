/*
 * Waits for an animation to end and then hands the stored action string to the dialog's
 * closeMenuAnimation. The start, cancel and repeat callbacks do nothing.
 */
package com.qualeza.dunkshoe.view;

import android.animation.Animator;

class ActionAnimatorListener implements Animator.AnimatorListener {

    final PublishMenuDialog dialog;
    final String action;

    ActionAnimatorListener(PublishMenuDialog dialog, String action) {

        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

        dialog.closeMenuAnimation(action);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
