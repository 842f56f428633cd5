/*
 * Enforces a 40-character title limit on the activity's edit field. The check runs on every text
 * change; the before and after hooks are empty.
 */
package com.qualeza.dunkshoe.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.qualeza.dunkshoe.comm.CommonUtils;

class EvaluationArticleTitleWatcher implements TextWatcher {

    final EvaluationArticleTextEditActivity activity;

    EvaluationArticleTitleWatcher(EvaluationArticleTextEditActivity activity) {
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int n, int i, int n2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int n, int i, int n2) {
        // 编辑标题时限制最多 40 个字
        String title = activity.editText.getText().toString().trim();
        // The limit applies only when editType is "headerTitle". Length is measured after
        // trimming, so leading and trailing spaces do not count.
        if(("headerTitle".equals(activity.editType)) && (title.length() > 40) ){
            CommonUtils.showCenterToast(activity, "标题不能超过40个字！");

            // setText re-enters this watcher, but the 40-character text then passes the check,
            // which ends the cycle. The cursor is moved to the end.
            title = title.substring(0, 40);
            activity.editText.setText(title);
            activity.editText.setSelection(title.length());
        }
    }
}
