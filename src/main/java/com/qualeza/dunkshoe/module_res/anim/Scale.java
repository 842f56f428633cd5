/*
 * Scales a view in or out as a Visibility transition. captureStartValues stores the view's scale,
 * and onAppear and onDisappear pass a range between minScale and 1 to createAnimator.
 * createAnimator multiplies that range by the view's current scale, runs the X and Y animators
 * together, and puts the original scale back when the transition ends.
 */
package com.qualeza.dunkshoe.module_res.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionValues;
import androidx.transition.Visibility;

import com.qualeza.dunkshoe.module_res.anim.utils.TransitionUtils;

/**
 * 缩放
 */
public class Scale extends Visibility {
    /**
     * Scale factor at the hidden end; with 0, appearing views start at zero size and disappearing
     * views shrink to nothing.
     */
    private float minScale = 0.0F;

    @Nullable
    private Animator createAnimator(@NonNull final View view, float startScale, float endScale, @Nullable TransitionValues values) {

        final float startScaleX = view.getScaleX();
        final float startScaleY = view.getScaleY();
        // Targets are relative to the view's current scale; e.g. scaleX 0.5 with startScale 0 and
        // endScale 1 animates X from 0 to 0.5.
        float startWidth = startScaleX * startScale;
        float endWidth = startScaleX * endScale;
        float startHeight = startScale * startScaleY;
        float endHeight = endScale * startScaleY;
        if (values != null) {
            Float savedScaleX = (Float) values.values.get("scale:scaleX");
            Float savedScaleY = (Float) values.values.get("scale:scaleY");
            // A captured scale that differs from the current one replaces the start value as an
            // absolute scale, not multiplied, so a view caught mid-change resumes from the scale
            // it had.
            if (savedScaleX != null && savedScaleX != startScaleX) {
                startWidth = savedScaleX.floatValue();
            }
            if (savedScaleY != null && savedScaleY != startScaleY) {
                startHeight = savedScaleY.floatValue();
            }
        }
        // Setting the start scale now makes the view show that scale before the animator's first
        // frame.
        view.setScaleX(startWidth);
        view.setScaleY(startHeight);
        Animator scaleXAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, new float[]{startWidth, endWidth});
        Animator scaleYAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, new float[]{startHeight, endHeight});

        Animator animator = TransitionUtils.mergeAnimators(scaleXAnimator, scaleYAnimator);

        // Each call adds one listener to this transition, which resets the scale read at the top
        // of createAnimator and then removes itself; after a shrink to minScale, the view keeps
        // its own scale.
        addListener(new TransitionListenerAdapter() {
            // Restore the original scale and detach this listener
            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                view.setScaleX(startScaleX);
                view.setScaleY(startScaleY);
                transition.removeListener(this);
            }
        });

        return animator;
    }

    // Appearing: scale from minScale up to full size
    @Nullable
    @Override
    public Animator onAppear(@NonNull ViewGroup sceneRoot, @NonNull View view, @Nullable TransitionValues startValues, @Nullable TransitionValues endValues) {
        return createAnimator(view, minScale, 1, startValues);
    }

    // Disappearing: scale from full size down to minScale
    @Override
    public Animator onDisappear(@NonNull ViewGroup sceneRoot, @NonNull View view, @Nullable TransitionValues startValues, @Nullable TransitionValues endValues) {
        return createAnimator(view, 1, minScale, startValues);
    }

    // Record the view's current scale
    @Override
    public void captureStartValues(@NonNull TransitionValues transitionValues) {
        super.captureStartValues(transitionValues);
        // These keys must match the ones createAnimator reads back.
        transitionValues.values.put("scale:scaleX", transitionValues.view.getScaleX());
        transitionValues.values.put("scale:scaleY", transitionValues.view.getScaleY());
    }
}
