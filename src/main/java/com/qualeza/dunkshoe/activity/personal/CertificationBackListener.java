/*
 * Closes the certification screen when the back view is clicked, by finishing the activity it was
 * built with.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.view.View;

class CertificationBackListener implements View.OnClickListener {
    final MyRebateCertificationActivity activity;

    CertificationBackListener(MyRebateCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
