/*
 * Checks the report form before sending it.
 */
package com.qualeza.dunkshoe.view;

import android.view.View;

import com.qualeza.dunkshoe.comm.CommonUtils;

class ReportSubmitListener implements View.OnClickListener {

    final FeedReportDialog dialog;

    ReportSubmitListener(FeedReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The seven category radios are checked in turn. If none is checked, the user gets an
        // alert and nothing is sent; otherwise submitReport runs.
        if (!dialog.categoryRadio1.isChecked() && !dialog.categoryRadio2.isChecked() &&
                !dialog.categoryRadio3.isChecked() && !dialog.categoryRadio4.isChecked() &&
                !dialog.categoryRadio5.isChecked() && !dialog.categoryRadio6.isChecked() &&
                !dialog.categoryRadio7.isChecked()
                ) {
            CommonUtils.customAlert(dialog.getActivity(), "请选择举报原因", "知道了");
        } else {
            dialog.submitReport();
        }
    }
}
