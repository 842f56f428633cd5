/*
 * Shows a live character count for the topic introduction field and caps it at 200 characters. It
 * stores the pre-edit text, the length and the cursor bounds in the owning activity's fields, and
 * the after-change step reads them to trim the text and restore the cursor.
 */
package com.qualeza.dunkshoe.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class IntroductionLengthWatcher implements TextWatcher {
    final CreateTopicActivity activity;

    IntroductionLengthWatcher(CreateTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.activity.previousText = charSequence;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The count is the total length of the text after the edit.
        this.activity.textLength = charSequence.length();
        this.activity.countView.setText("" + this.activity.textLength);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.activity.selectionStart = this.activity.introductionEdit.getSelectionStart();
        this.activity.selectionEnd = this.activity.introductionEdit.getSelectionEnd();
        if (this.activity.previousText.length() > 200) {
            Toast.makeText(this.activity.getApplicationContext(), "简介不要超过200字哦！", 0).show();
            // With the cursor at 201, this deletes index 200 to 201, which is the character just
            // typed.
            editable.delete(this.activity.selectionStart - 1, this.activity.selectionEnd);
            // The position is kept locally because setText re-runs this watcher, which overwrites
            // the activity's selection fields.
            int i = this.activity.selectionStart;
            this.activity.introductionEdit.setText(editable);
            this.activity.introductionEdit.setSelection(i);
        }
    }
}
