/*
 * Supplies two animators that scale a view on both axes from a starting factor up to full size;
 * the no-argument constructor starts from 0.5.
 */
package com.chad.library.a.a.a;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class c_2 implements b_2 {

    /**
     * Starting scale for both axes; each animation ends at 1.
     */
    private final float a;

    public c_2() {
        this(.5f);
    }

    public c_2(float from) {
        this.a = from;
    }

    @Override
    public Animator[] getAnimators(View view) {
        return new ObjectAnimator[]{
                ObjectAnimator.ofFloat(view, "scaleX", a, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", a, 1f)
        };
    }
}
