/*
 * Forwards a click to the certification activity's submit(), so this listener holds no submission
 * logic of its own.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.view.View;

class CertificationSubmitListener implements View.OnClickListener {
    final MyRebateCertificationActivity activity;

    CertificationSubmitListener(MyRebateCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.submit();
    }
}
