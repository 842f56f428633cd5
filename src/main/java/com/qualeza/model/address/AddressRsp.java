/*
 * Carries one address record, with its owner id, receiver names, location parts and a default
 * flag, and moves it between Android components through a Parcel. writeToParcel writes two ints,
 * then strings, a flag byte and more strings in a fixed order. The Parcel constructor, called by
 * AddressRspCreator, reads them back in the same order.
 */
package com.qualeza.model.address;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressRsp implements Parcelable {
    public int id;
    public int user_id;
    public String cellphone;
    public String address;
    public boolean is_default;
    public String province;
    public String city;
    public String district;
    public String receiver_first_name;
    public String receiver_last_name;

    public AddressRsp() {
    }

    /**
     * Mirrors writeToParcel step by step, so a new field has to be read at the same position where
     * it is written.
     */
    AddressRsp(Parcel in) {
        id = in.readInt();
        user_id = in.readInt();
        cellphone = in.readString();
        address = in.readString();
        // The flag is written as byte 1 or 0, so any nonzero byte reads back as true.
        is_default = in.readByte() != 0;
        province = in.readString();
        city = in.readString();
        district = in.readString();
        receiver_first_name = in.readString();
        receiver_last_name = in.readString();
    }

    /**
     * Android finds this static field by name when it unparcels the class.
     */
    public static final Creator<AddressRsp> CREATOR = new AddressRspCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(user_id);
        dest.writeString(cellphone);
        dest.writeString(address);
        dest.writeByte((byte) (is_default ? 1 : 0));
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(receiver_first_name);
        dest.writeString(receiver_last_name);
    }
}
