/*
 * Rebuilds ShareBean objects from a Parcel for ShareBean.CREATOR by calling its package-private
 * Parcel constructor.
 */
package com.qualeza.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ShareBeanCreator implements Parcelable.Creator<ShareBean> {
    @Override
    public ShareBean createFromParcel(Parcel in) {
        return new ShareBean(in);
    }

    @Override
    public ShareBean[] newArray(int size) {
        return new ShareBean[size];
    }
}
