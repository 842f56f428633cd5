package com.qualeza.dunkshoe.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Per-frame ring update. It runs either the closing phase while finishing is set, or the normal
 * spin.
 */
class RingAnimation extends Animation {

    final MaterialProgressDrawable drawable;
    final MaterialProgressDrawable.Ring ring;

    RingAnimation(MaterialProgressDrawable progressDrawable, MaterialProgressDrawable.Ring ring) {
        this.drawable = progressDrawable;
        this.ring = ring;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        if (drawable.finishing) {
            drawable.applyFinish(interpolatedTime, ring);
        } else {
            // Minimum arc kept between the two ends of the ring, derived from the stroke width
            float minProgressArc = (float) Math.toRadians(ring.getStrokeWidth()
                    / (ring.getCenterRadius() * (Math.PI * 2)));
            float originalEndTrim = ring.getStartingEndTrim();
            float originalStartTrim = ring.getStartingStartTrim();
            float originalRotation = ring.getStartingRotation();
            // The end trim advances by up to 0.8 minus the minimum arc, and the start trim by up
            // to 0.8. They use separate interpolators, so the arc grows and then shrinks.
            float endTrimWithOffset = originalEndTrim
                    + (0.8f - minProgressArc) * MaterialProgressDrawable.endInterpolator.getInterpolation(interpolatedTime);
            float startTrimWithOffset = originalStartTrim
                    + MaterialProgressDrawable.startInterpolator.getInterpolation(interpolatedTime) * 0.8f;

            // Once the ends are a full turn apart, pull the end trim back to half a turn ahead of the start
            float endTrim = Math.abs(endTrimWithOffset - startTrimWithOffset) >= 1f
                    ? startTrimWithOffset + .5f : endTrimWithOffset;
            ring.setEndTrim(endTrim);
            ring.setStartTrim(startTrimWithOffset);

            // The ring itself turns a quarter turn over each cycle, on top of the drawable
            // rotation below.
            ring.setRotation(originalRotation + .25f * interpolatedTime);
            // rotationCount cycles from 0 to 4, so each cycle starts 144° further on. For example,
            // count 2 at t 0.5 gives 72 + 288 = 360°.
            float rotation = interpolatedTime * 144f + drawable.rotationCount / 5f * 720f;
            drawable.setRotation(rotation);
            //When the view is detached the callback no longer works properly,
            // so call stop if the view was detached from parent.
            if (drawable.view.getParent() == null) {
                drawable.stop();
            }
        }

    }
}
