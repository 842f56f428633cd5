/*
 * Back button handler for the person ID picker; a tap closes the activity with finish().
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class PersonIDBackClickListener implements View.OnClickListener {
    final PersonIDPickerActivity activity;

    PersonIDBackClickListener(PersonIDPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
