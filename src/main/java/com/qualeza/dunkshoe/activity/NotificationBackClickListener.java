/*
 * Back button handler for the notification settings screen; a tap closes the activity through
 * finish().
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class NotificationBackClickListener implements View.OnClickListener {
    final NotificationSettingActivity activity;

    NotificationBackClickListener(NotificationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
