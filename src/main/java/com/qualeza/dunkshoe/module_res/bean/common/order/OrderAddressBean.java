/*
 * Carries the delivery address of an order (ID, phone, receiver name and address) and flattens it
 * into a Parcel so it can be passed between Android components.
 */
package com.qualeza.dunkshoe.module_res.bean.common.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderAddressBean implements Parcelable {
    public int id;//地址 ID
    public String cellphone;//手机
    public String receiver_name;//收货人
    public String receiver_address;//收货地址


    public OrderAddressBean() {
    }

    /**
     * Reads id, cellphone, receiver_name and receiver_address in the same order writeToParcel
     * writes them; changing only one side shifts every later value.
     */
    private OrderAddressBean(Parcel in) {
        id = in.readInt();
        cellphone = in.readString();
        receiver_name = in.readString();
        receiver_address = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(cellphone);
        dest.writeString(receiver_name);
        dest.writeString(receiver_address);
    }

    /**
     * This static CREATOR lets the framework rebuild instances and arrays from a parcel.
     */
    public static final Creator<OrderAddressBean> CREATOR = new Creator<OrderAddressBean>() {
        @Override
        public OrderAddressBean createFromParcel(Parcel in) {
            return new OrderAddressBean(in);
        }

        @Override
        public OrderAddressBean[] newArray(int size) {
            return new OrderAddressBean[size];
        }
    };


}
