/*
 * Rebuilds IdentityBean objects from a Parcel by passing the Parcel to the bean's Parcel
 * constructor, and allocates typed arrays when Android asks for them.
 */
package com.qualeza.model.order.common;

import android.os.Parcel;
import android.os.Parcelable;

final class IdentityBeanCreator implements Parcelable.Creator<IdentityBean> {
    IdentityBeanCreator() {
    }

    @Override
    public IdentityBean createFromParcel(Parcel source) {
        return new IdentityBean(source);
    }

    @Override
    public IdentityBean[] newArray(int size) {
        return new IdentityBean[size];
    }
}
