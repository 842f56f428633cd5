/*
 * Closes the category screen on click by finishing the activity that was passed in at
 * construction.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class AllCategoryBackClickListener implements View.OnClickListener {
    final AllCategoryActivity activity;

    AllCategoryBackClickListener(AllCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
