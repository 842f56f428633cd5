package com.qualeza.model.order.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A real-name identity (ID card) that consignment and presale orders clear customs with.
 */
public class IdentityBean implements Parcelable {
    public int id;
    /*--姓名--*/
    public String name;
    /*--身份证号--*/
    public String number;

    public IdentityBean() {
    }

    IdentityBean(Parcel parcel) {
        id = parcel.readInt();
        name = parcel.readString();
        number = parcel.readString();
    }

    public static final Parcelable.Creator<IdentityBean> CREATOR = new IdentityBeanCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(number);
    }
}
