/*
 * Keeps the user picker's list in step with the search box: empty text restores every user, and
 * any other text starts a search through the activity.
 */
package com.qualeza.dunkshoe.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AtUserSearchWatcher implements TextWatcher {
    final AtUserPickerActivity activity;

    AtUserSearchWatcher(AtUserPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Trimmed, so a box holding only spaces counts as empty.
        String keyword = this.activity.searchEdit.getText().toString().trim();
        if (keyword.length() == 0) {
            this.activity.filteredUsers.clear();
            this.activity.filteredUsers.addAll(this.activity.allUsers);
            this.activity.adapter.notifyDataSetChanged();
        } else if (!this.activity.searching) {
            // Not called while searching is set, so a keyword typed during a search waits for the
            // next text change.
            this.activity.searchUsers(keyword);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
