/*
 * Rebuilds AddressRsp objects from a Parcel for AddressRsp.CREATOR, and newArray returns an empty
 * typed array of the requested size.
 */
package com.qualeza.model.address;

import android.os.Parcel;
import android.os.Parcelable;

final class AddressRspCreator implements Parcelable.Creator<AddressRsp> {
    @Override
    public AddressRsp createFromParcel(Parcel in) {
        return new AddressRsp(in);
    }

    @Override
    public AddressRsp[] newArray(int size) {
        return new AddressRsp[size];
    }
}
