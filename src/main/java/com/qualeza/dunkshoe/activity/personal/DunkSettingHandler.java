/*
 * Forwards messages whose what code is 11 to the settings activity's onHandlerMessage, and ignores
 * every other code.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.os.Handler;
import android.os.Message;

class DunkSettingHandler extends Handler {
  final DunkSettingActivity activity;

  DunkSettingHandler(DunkSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 11) {
      activity.onHandlerMessage();
    }
  }
}
