package com.qualeza.dunkshoe.module_res.anim.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;

public final class TransitionUtils {

    private TransitionUtils() {}

    /**
     * One animator that plays both together.
     */
    public static Animator mergeAnimators(Animator animator1, Animator animator2) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1, animator2);
        return animatorSet;
    }
}
