/*
 * Caps the EquipmentCreateActivity title at 30 characters as the user types, warning with a
 * centered toast and cutting the text back.
 */
package com.qualeza.dunkshoe.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.qualeza.dunkshoe.comm.CommonUtils;

class EquipmentCreateTitleWatcher implements TextWatcher {
    final EquipmentCreateActivity activity;

    EquipmentCreateTitleWatcher(EquipmentCreateActivity equipmentCreateActivity) {
        this.activity = equipmentCreateActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Length is measured after trimming, so leading or trailing spaces never count toward the
        // limit.
        String title = this.activity.titleEdit.getText().toString().trim();
        if (title.length() > 30) {
            CommonUtils.showCenterToast(activity, "标题不能超过30个字！");
            // Example: a 35-character title keeps characters 0 to 29. setText fires this watcher
            // again, but the new 30-character text passes the check.
            String trimmedValue = title.substring(0, 30);
            this.activity.titleEdit
                    .setText(trimmedValue);
            // Moves the cursor to the end of the kept text so typing continues there.
            this.activity.titleEdit
                    .setSelection(trimmedValue.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
