package com.qualeza.dunkshoe.module_res.bean.comment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user who wrote a comment, post or topic, or follows a topic. The tree's code reads none of
 * its fields, so it carries none.
 */
public class CreatorBean implements Parcelable {

    public CreatorBean() {
    }

    public static final Creator<CreatorBean> CREATOR = new Creator<CreatorBean>() {
        @Override
        public CreatorBean createFromParcel(Parcel in) {
            return new CreatorBean();
        }

        @Override
        public CreatorBean[] newArray(int size) {
            return new CreatorBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
