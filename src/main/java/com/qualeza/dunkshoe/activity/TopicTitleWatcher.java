/*
 * Limits the topic title to 10 characters. When the text captured before the change is longer than
 * that, it shows a toast and undoes the edit. It writes the same previousText and selection fields
 * on CreateTopicActivity as the introduction watcher.
 */
package com.qualeza.dunkshoe.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class TopicTitleWatcher implements TextWatcher {
    final CreateTopicActivity activity;

    TopicTitleWatcher(CreateTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.activity.previousText = charSequence;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.activity.selectionStart = this.activity.titleEdit.getSelectionStart();
        this.activity.selectionEnd = this.activity.titleEdit.getSelectionEnd();
        if (this.activity.previousText.length() > 10) {
            Toast.makeText(this.activity.getApplicationContext(), "话题不要超过10个字哦！", 0).show();
            // Removes from one before the cursor up to the selection end: with the cursor at 12
            // and no selection, this deletes character 11.
            editable.delete(this.activity.selectionStart - 1, this.activity.selectionEnd);
            int i = this.activity.selectionStart;
            this.activity.titleEdit.setText(editable);
            this.activity.titleEdit.setSelection(i);
        }
    }
}
