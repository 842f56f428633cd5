/*
 * Holds one selectable filter entry (id, display name, checked flag) that can travel between
 * Android components inside a Parcel, with CREATOR rebuilding it from what writeToParcel wrote.
 */
package com.qualeza.model.appraise.appraiser;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterBean implements Parcelable {
    public String id;
    public String name;
    public boolean isCheck;

    public FilterBean() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone would
     * shift values into the wrong fields.
     */
    FilterBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        isCheck = in.readByte() != 0;
    }

    public static final Creator<FilterBean> CREATOR = new Creator<FilterBean>() {
        @Override
        public FilterBean createFromParcel(Parcel in) {
            return new FilterBean(in);
        }

        @Override
        public FilterBean[] newArray(int size) {
            return new FilterBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        // Parcel has no boolean writer here, so the flag goes out as a byte and any nonzero byte
        // reads back as true.
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }
}
