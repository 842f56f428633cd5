package com.qualeza.dunkshoe.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * slideOutMoveTop: the move-top icon is shown as it starts to slide out from the edge, and the
 * slide is over at the end.
 */
class MoveTopOutListener extends AnimatorListenerAdapter {

    final ShoppingMallFragment owner;

    MoveTopOutListener(ShoppingMallFragment shoppingMallFragment) {
        owner = shoppingMallFragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.moveTopIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.animating = false;
    }
}
