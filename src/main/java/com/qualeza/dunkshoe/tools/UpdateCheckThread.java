/*
 * Posts whatever UpdateManager.versionInfo holds, null included, to the handler as a Message's
 * obj, and the handler's thread does the rest.
 */
package com.qualeza.dunkshoe.tools;

import android.os.Handler;
import android.os.Message;

class UpdateCheckThread extends Thread {

    final UpdateManager updateManager;
    final Handler handler;

    UpdateCheckThread(UpdateManager updateManager, Handler handler) {

        this.updateManager = updateManager;
        this.handler = handler;
    }

    @Override
    public void run() {

        Message message = new Message();
        message.obj = UpdateManager.versionInfo;
        handler.sendMessage(message);
    }
}
