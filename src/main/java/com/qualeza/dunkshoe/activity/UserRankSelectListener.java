/*
 * Reloads the rank list when the period spinner's selection changes. Position 0 maps to "day" and
 * position 1 maps to "week".
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;
import android.widget.AdapterView;

class UserRankSelectListener implements AdapterView.OnItemSelectedListener {
    final UserRankActivity activity;

    UserRankSelectListener(UserRankActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        // 忽略初始化时的首次选中回调
        if(activity.spinnerReady == false){
            activity.spinnerReady = true;
            return;
        }
        // Other positions leave rankPeriod unchanged but still call loadRank.
        if (position == 0) {
            activity.rankPeriod = "day";
        } else if (position == 1) {
            activity.rankPeriod = "week";
        }
        activity.loadRank(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
