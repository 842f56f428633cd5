/*
 * Takes the version info posted by the check thread and decides what the user sees. A flag of 0 or
 * 1 shows an update dialog, and -1 shows a "no update" result only on a manual check. A missing
 * result shows a failure result. Before any dialog appears, the URL, the message and the parsed
 * model are written back into the shared UpdateManager.
 */
package com.qualeza.dunkshoe.tools;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {

    final UpdateManager updateManager;
    final boolean manualCheck;

    UpdateHandler(UpdateManager updateManager, boolean manualCheck) {

        this.updateManager = updateManager;
        this.manualCheck = manualCheck;
    }

    @Override
    public void handleMessage(Message msg) {

        // If a progress dialog exists but has already been closed, the result is dropped and no
        // dialog is shown.
        if(updateManager.mProDialog != null && !updateManager.mProDialog.isShowing()) {
            return;
        }
        if(manualCheck) {
            if(updateManager.mProDialog != null) {
                updateManager.mProDialog.dismiss();
                updateManager.mProDialog = null;
            }
        }

        updateManager.mUpdate = (VersionModel) msg.obj;
        if(updateManager.mUpdate != null) {

            String flag = updateManager.mUpdate.getUpdateflag(); // 0、1 需要升级，-1 无需升级
            // Any flag value other than "0", "1" or "-1" shows nothing.
            if(flag.equals("0") || flag.equals("1")) {

                updateManager.apkUrl = updateManager.mUpdate.getUpdateurl();
                updateManager.updateMsg = updateManager.mUpdate.getUpdateinfo();
                updateManager.showUpdateDialog(updateManager.mUpdate.getCurrentversion());
            } else if(flag.equals("-1")) {
                if(manualCheck) {
                    updateManager.showCheckResult(0);
                }
            }
        } else {
            updateManager.showCheckResult(1); //检查更新失败
        }

    }
}
