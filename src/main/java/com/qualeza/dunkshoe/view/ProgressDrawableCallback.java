/*
 * Relays invalidation and frame scheduling from a child drawable to the owning
 * MaterialProgressDrawable. Redraws and scheduled runnables then go through the owner's own
 * callback and reach its host view.
 */
package com.qualeza.dunkshoe.view;

import android.graphics.drawable.Drawable;

class ProgressDrawableCallback implements Drawable.Callback {
    final MaterialProgressDrawable owner;

    ProgressDrawableCallback(MaterialProgressDrawable owner) {
        this.owner = owner;
    }

    @Override
    public void invalidateDrawable(Drawable d) {
        owner.invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable d, Runnable what, long when) {
        owner.scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable d, Runnable what) {
        owner.unscheduleSelf(what);
    }

}
