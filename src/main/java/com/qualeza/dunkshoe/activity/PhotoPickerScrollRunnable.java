/*
 * Smoothly scrolls the selected-photo strip to its right end; an x equal to the strip width is
 * clamped to the furthest scroll position.
 */
package com.qualeza.dunkshoe.activity;

class PhotoPickerScrollRunnable implements Runnable {
    final PhotoPickerActivity activity;

    PhotoPickerScrollRunnable(PhotoPickerActivity photoPickerActivity) {
        this.activity = photoPickerActivity;
    }

    @Override
    public void run() {
        activity.selectedScrollView.smoothScrollTo(activity.selectedLayout.getWidth(), 0);
    }
}
