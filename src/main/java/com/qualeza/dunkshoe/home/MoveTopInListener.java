package com.qualeza.dunkshoe.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End of slideInMoveTop: the move-top icon has slid back off the edge, so it is hidden and the
 * next scroll may start another slide.
 */
class MoveTopInListener extends AnimatorListenerAdapter {

    final ShoppingMallFragment owner;

    MoveTopInListener(ShoppingMallFragment shoppingMallFragment) {
        owner = shoppingMallFragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.moveTopIcon.setVisibility(View.INVISIBLE);
        owner.animating = false;
    }
}
