package com.qualeza.dunkshoe.view;

// Advances the owner's animated offset by one interpolated step and redraws it.
class AnimationStepRunnable implements Runnable {
    final AnimatedView owner;

    AnimationStepRunnable(AnimatedView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Remaining fraction of the run: 1 at the start, 0 once elapsed equals duration, e.g. 250
        // of 1000 ms gives 0.75.
        float fraction = (float)(1.0D - (double)(this.owner.currentTime - this.owner.startTime) * 1.0D / (double)this.owner.duration);
        // Each step lowers the offset by 0.015 (interpolation 1) up to 0.165 (interpolation 0).
        this.owner.offset = (float)(this.owner.offset - (1.0F - this.owner.interpolator.getInterpolation(fraction) + 0.1D) * 0.15000000596046448D);
        this.owner.invalidate();
    }
}
