package com.bumptech.glide.request.a;

import com.bumptech.glide.request.b.b_2;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Stand-in for the shrunk name of Glide's SimpleTarget: hands the loaded resource on to
 * onResourceReady(resource, b_2), with the transition seen as a b_2.
 */
public abstract class h<Z> extends SimpleTarget<Z> {

    public abstract void onResourceReady(Z resource, b_2<? super Z> transition);

    @Override
    public final void onResourceReady(Z resource, final Transition<? super Z> transition) {
        b_2<Z> shrunk = null;
        if (transition != null) {
            shrunk = new b_2<Z>() {
                @Override
                public boolean transition(Z current, ViewAdapter adapter) {
                    return transition.transition(current, adapter);
                }
            };
        }
        onResourceReady(resource, shrunk);
    }
}
