/*
 * Copies the chosen spinner entry into the activity's selectedValue by position; onNothingSelected
 * leaves the last value in place.
 */
package com.qualeza.dunkshoe.activity.appraise.release;

import android.view.View;
import android.widget.AdapterView;

class FashionSpinnerListener implements AdapterView.OnItemSelectedListener {
    final FashionAppraiseReleaseActivity  activity;

    FashionSpinnerListener(FashionAppraiseReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Spinner entries must line up with the static spinnerValues array, e.g. position 1 gives
        // spinnerValues[1]; a position past its end throws.
        activity.selectedValue = FashionAppraiseReleaseActivity.spinnerValues[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
