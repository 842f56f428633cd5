/*
 * Shipping address holder (id, phone, receiver name, receiver address) that Android can pass
 * between components as a Parcelable, using OrderAddressBeanCreator to rebuild it from the Parcel
 * constructor.
 */
package com.qualeza.model.order.common;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderAddressBean implements Parcelable {
    public OrderAddressBean() {
    }

    /*--地址ID--*/
    public int id;
    /*--手机号--*/
    public String cellphone;
    /*--收件人姓名--*/
    public String receiver_name;
    /*--收件人地址--*/
    public String receiver_address;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes one int and then three Strings; the Parcel constructor must read them back in
        // this same order and type, or every later field is shifted.
        parcel.writeInt(this.id);
        parcel.writeString(this.cellphone);
        parcel.writeString(this.receiver_name);
        parcel.writeString(this.receiver_address);
    }

    public static final Parcelable.Creator<OrderAddressBean> CREATOR = new OrderAddressBeanCreator();

    OrderAddressBean(Parcel parcel) {
        this.id = parcel.readInt();
        this.cellphone = parcel.readString();
        this.receiver_name = parcel.readString();
        this.receiver_address = parcel.readString();
    }
}
