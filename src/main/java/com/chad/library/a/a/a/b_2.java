/*
 * Contract for supplying the animators to run on a given view.
 */
package com.chad.library.a.a.a;

import android.animation.Animator;
import android.view.View;

public interface b_2 {
    Animator[] getAnimators(View currentView);
}
