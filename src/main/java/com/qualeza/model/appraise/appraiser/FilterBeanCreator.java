/*
 * Parcelable creator for FilterBean: it hands the Parcel to a FilterBean constructor that reads
 * the fields, and newArray allocates the typed arrays Android requests.
 */
package com.qualeza.model.appraise.appraiser;

import android.os.Parcel;
import android.os.Parcelable;

final class FilterBeanCreator implements Parcelable.Creator<FilterBean> {
    @Override
    public FilterBean createFromParcel(Parcel in) {
        return new FilterBean(in);
    }

    @Override
    public FilterBean[] newArray(int size) {
        return new FilterBean[size];
    }
}
