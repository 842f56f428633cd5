/*
 * Click handler that closes the mall brands screen by finishing the activity it was given.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class MallBrandsCloseListener implements View.OnClickListener {
    final MallBrandsActivity activity;

    MallBrandsCloseListener(MallBrandsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
