/*
 * Forwards every click on the view it is attached to into markShowed on the GuideDialog given at
 * construction.
 */
package com.qualeza.dunkshoe.view;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final GuideDialog owner;

    ActionClickListener(GuideDialog dialog) {
        this.owner = dialog;
    }

    public void onClick(View v) {
        this.owner.markShowed();
    }
}
