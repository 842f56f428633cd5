/*
 * Holds order counts (unpaid, shipped, total) and flattens them into a Parcel for passing between
 * Android components.
 */
package com.qualeza.dunkshoe.module_res.bean.personal;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderCountBean implements Parcelable {
    public int unpay;//待支付
    public int shipped;//已发货
    public int total;//总数

    public OrderCountBean() {

    }

    /**
     * Reads unpay, shipped and total in the same order writeToParcel writes them; swapping either
     * side would mix up the counts.
     */
    private OrderCountBean(Parcel in) {
        unpay = in.readInt();
        shipped = in.readInt();
        total = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(unpay);
        dest.writeInt(shipped);
        dest.writeInt(total);
    }

    /**
     * This static CREATOR lets the framework rebuild instances and arrays from a parcel.
     */
    public static final Creator<OrderCountBean> CREATOR = new Creator<OrderCountBean>() {
        @Override
        public OrderCountBean createFromParcel(Parcel in) {
            return new OrderCountBean(in);
        }

        @Override
        public OrderCountBean[] newArray(int size) {
            return new OrderCountBean[size];
        }
    };
}
