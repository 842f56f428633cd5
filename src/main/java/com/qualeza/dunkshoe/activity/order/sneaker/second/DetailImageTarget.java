/*
 * Glide target that waits for a detail image to load, then sizes its ImageView and appends it to
 * the activity's imageLayout with a bottom margin of 15 dip. The view is added as a new child each
 * time a resource arrives.
 */
package com.qualeza.dunkshoe.activity.order.sneaker.second;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qualeza.dunkshoe.image.DisplayUtils;

class DetailImageTarget extends SimpleTarget<Drawable> {

    final SecondDetailActivity activity;
    final ImageView view;

    DetailImageTarget(SecondDetailActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height following the content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);

        params.bottomMargin = DisplayUtils.dip2px(activity.getApplicationContext(), 15.0F);
        int intrinsicWidth = resource.getIntrinsicWidth();
        int intrinsicHeight = resource.getIntrinsicHeight();
        // Ratio of the longer side to the shorter, using integer division: 800×600 gives 1 and
        // 1200×500 gives 2.
        float rate = intrinsicWidth > intrinsicHeight ? intrinsicWidth / intrinsicHeight : intrinsicHeight / intrinsicWidth;
        view.setMaxWidth(-1);
        // Caps the height at the layout's current width times that ratio, e.g. width 1000 and rate
        // 2 give 2000.
        view.setMaxHeight((int) (activity.imageLayout.getWidth() * rate));
        view.setImageDrawable(resource);
        activity.imageLayout.addView(view, params);
    }
}
