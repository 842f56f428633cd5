/*
 * After the menu's closing animation ends, dismisses the publish menu dialog and then opens the
 * screen chosen by the action string. The choices are a photo picker, an article screen, or the
 * main activity's appraise view with index 0 or 1. An unknown action only dismisses.
 */
package com.qualeza.dunkshoe.view;

import android.animation.Animator;
import android.content.Intent;

import com.qualeza.dunkshoe.activity.EvaluationArticleActivity;
import com.qualeza.dunkshoe.activity.MainActivity;
import com.qualeza.dunkshoe.camera.ui.MomentPhotosSelectActivity;

class DismissNavigationListener implements Animator.AnimatorListener {

    final PublishMenuDialog dialog;
    final String action;

    DismissNavigationListener(PublishMenuDialog dialog, String action) {

        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

        dialog.dismiss();

        // The literal comes first in each equals, so a null action matches nothing. The two
        // Appraise branches cast the context to MainActivity, so those actions need the dialog to
        // have been opened from that activity.
        if ("Feed".equals(action)) {

            Intent intent = new Intent(dialog.context, MomentPhotosSelectActivity.class);
            dialog.context.startActivity(intent);
        } else if ("Appraise".equals(action)) {

            ((MainActivity) dialog.context).redirectToAppraise(0);
        } else if ("Article".equals(action)) {

            Intent intent = new Intent(dialog.context, EvaluationArticleActivity.class);
            dialog.context.startActivity(intent);
        } else if ("FashionAppraise".equals(action)) {

            ((MainActivity) dialog.context).redirectToAppraise(1);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
