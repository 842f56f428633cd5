package com.bumptech.glide.request.b;

import com.bumptech.glide.request.transition.Transition;

/**
 * Stand-in for the shrunk name of Glide's Transition (request.transition.Transition): the same
 * interface under the name the app's targets use.
 */
public interface b_2<R> extends Transition<R> {
}
