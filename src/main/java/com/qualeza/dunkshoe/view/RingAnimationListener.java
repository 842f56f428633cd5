/*
 * Moves the spinner's state on between cycles of RingAnimation. Each repeat stores the ring's
 * current values, moves to the next color and starts the new arc where the last one ended.
 */
package com.qualeza.dunkshoe.view;

import android.view.animation.Animation;

class RingAnimationListener implements Animation.AnimationListener {

    final MaterialProgressDrawable drawable;

    final MaterialProgressDrawable.Ring ring;

    RingAnimationListener(MaterialProgressDrawable drawable, MaterialProgressDrawable.Ring ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        drawable.rotationCount = 0;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        ring.storeOriginals();
        ring.goToNextColor();
        ring.setStartTrim(ring.getEndTrim());
        if (drawable.finishing) {
            // finished closing the ring; go into progress mode
            drawable.finishing = false;
            animation.setDuration(1333L);
            ring.setShowArrow(false);
        } else {
            // Counts cycles from 0 to 4. RingAnimation adds rotationCount / 5 * 720 degrees, so
            // cycle 4 starts at 576, and 4 + 1 wraps back to 0.
            drawable.rotationCount = (drawable.rotationCount + 1) % 5f;
        }
    }
}
