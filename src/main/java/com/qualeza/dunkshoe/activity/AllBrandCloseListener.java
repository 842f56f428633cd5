/*
 * Click handler that closes the brand list screen by finishing the activity it was built with.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class AllBrandCloseListener implements View.OnClickListener {
    final AllBrandActivity activity;

    AllBrandCloseListener(AllBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
